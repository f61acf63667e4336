/*
 * Finds the driver form's views by id, stores them in the activity, and routes taps on the update
 * and back views to the activity's onClick. The two clickable views are kept in their own fields
 * so that unbind can detach their listeners after the activity's fields are cleared.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class SendGoodInfoActivity_ViewBinding<T extends SendGoodInfoActivity> implements Unbinder {
  protected T target;

  private View view2131231590;

  private View view2131231064;

  @UiThread
  public SendGoodInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'etDriverName'", EditText.class);
    target.etDriverPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etDriverPhone'", EditText.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131231590 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single call, so a quick double
    // tap on update sends the request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDriverName = null;
    target.etDriverPhone = null;
    target.tvUpdate = null;
    target.tvTitle = null;
    target.ivBack = null;

    // Listeners are removed before the view references are dropped, because the views themselves
    // may outlive this binder.
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;

    this.target = null;
  }
}
