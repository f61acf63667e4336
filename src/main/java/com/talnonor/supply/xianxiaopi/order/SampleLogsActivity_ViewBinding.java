/*
 * Binds the sample-log screen's views into the activity's fields by resource id, and clears them
 * again on unbind. The constructor must run after the layout is set on source, because each lookup
 * is required and fails when a view is absent. Unbind may run only once.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class SampleLogsActivity_ViewBinding<T extends SampleLogsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SampleLogsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_sample_logs, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.noRecordLl = Utils.findRequiredViewAsType(source, R.id.noRecordLl, "field 'noRecordLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the binder can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.noRecordLl = null;

    this.target = null;
  }
}
