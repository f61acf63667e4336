/*
 * Connects the four text views of one sample row to the ViewHolder fields and releases them on
 * unbind. Each lookup is required, so a row layout that lacks any of these ids fails at bind time
 * with a message naming the field.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class SampleLogsAdapter$ViewHolder_ViewBinding<T extends SampleLogsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SampleLogsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSampleName = Utils.findRequiredViewAsType(source, R.id.item_sample_name_tv, "field 'tvSampleName'", TextView.class);
    target.tvSampleLook = Utils.findRequiredViewAsType(source, R.id.item_sample_look_tv, "field 'tvSampleLook'", TextView.class);
    target.tvSampleIphone = Utils.findRequiredViewAsType(source, R.id.item_sample_iphone_tv, "field 'tvSampleIphone'", TextView.class);
    target.tvSampleTime = Utils.findRequiredViewAsType(source, R.id.item_sample_time_tv, "field 'tvSampleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSampleName = null;
    target.tvSampleLook = null;
    target.tvSampleIphone = null;
    // Clearing every field drops the holder's references to the row views once the binding ends.
    target.tvSampleTime = null;

    this.target = null;
  }
}
