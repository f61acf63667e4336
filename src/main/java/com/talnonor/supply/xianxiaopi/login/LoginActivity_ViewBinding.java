/*
 * Connects LoginActivity's bound fields and click handler to the inflated views: the constructor
 * looks up each required view in source, casts it to the field's type and assigns it on target.
 * The four clickable views also get a DebouncingOnClickListener that forwards to target.onClick
 * and are kept in fields so unbind can detach them. unbind reverses every step and can succeed
 * only once.
 */
package com.talnonor.supply.xianxiaopi.login;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131231007;

  private View view2131231559;

  private View view2131231516;

  private View view2131231465;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231559 = view;
    // DebouncingOnClickListener drops clicks that arrive before its pending reset runs, so rapid
    // repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text fields get no listener, so no view reference is kept for them.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_for_pwd, "field 'tvForPwd' and method 'onClick'");
    target.tvForPwd = Utils.castView(view, R.id.tv_for_pwd, "field 'tvForPwd'", TextView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_look, "field 'imgLook' and method 'onClick'");
    target.imgLook = Utils.castView(view, R.id.img_look, "field 'imgLook'", ImageView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any call after target was cleared, throws instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegister = null;
    target.tvLogin = null;
    target.etUserName = null;
    target.etPwd = null;
    target.tvForPwd = null;
    target.imgLook = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;

    this.target = null;
  }
}
