/*
 * Wires SampleDetailActivity's views. Each field is looked up by id as a required view, and the
 * confirm and back views get click listeners that forward to onViewClicked. References to those
 * two views are kept so that unbind can detach their listeners and clear every field.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class SampleDetailActivity_ViewBinding<T extends SampleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View tvComformView;

  private View rlBackView;

  @UiThread
  public SampleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSampleName = Utils.findRequiredViewAsType(source, R.id.activity_sample_name_tv, "field 'tvSampleName'", TextView.class);
    target.tvSampleIphone = Utils.findRequiredViewAsType(source, R.id.activity_sample_iphone_tv, "field 'tvSampleIphone'", TextView.class);
    target.tvSampleAddress = Utils.findRequiredViewAsType(source, R.id.activity_sample_address_tv, "field 'tvSampleAddress'", TextView.class);
    target.etSampleCode = Utils.findRequiredViewAsType(source, R.id.activity_sample_code_et, "field 'etSampleCode'", EditText.class);
    View view;
    // The confirm view is both a field and a click source, so it is looked up once and cast, and
    // the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_comform, "field 'tvComform' and method 'onViewClicked'");
    target.tvComform = Utils.castView(view, R.id.tv_comform, "field 'tvComform'", TextView.class);
    tvComformView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sampleGoodsNam = Utils.findRequiredViewAsType(source, R.id.sample_goodsNam, "field 'sampleGoodsNam'", TextView.class);
    // Back has no field, only the click method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSampleName = null;
    target.tvSampleIphone = null;
    target.tvSampleAddress = null;
    target.etSampleCode = null;
    target.tvComform = null;
    target.sampleGoodsNam = null;

    // Removing the listeners drops their reference to target, so the views no longer hold on to
    // the activity.
    tvComformView.setOnClickListener(null);
    tvComformView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
