/*
 * Binds the register screen's views into fields of the target activity and routes clicks on four
 * views to the activity's onClick, keeping those four views so their listeners can be removed
 * later. Construct it once with the activity and the root view that holds the layout. Then call
 * unbind once to null the bound fields and detach the listeners; a second call throws.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held until unbind; a null value is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the next three fields hold the views given click listeners, one per clickable id, so
   * unbind can remove each listener; the rl_back view is kept only here because no activity field
   * receives it.
   */
  private View view2131231561;

  private View view2131231560;

  private View view2131231007;

  private View view2131231293;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted description names the field in that error.
    target.etRegisterUserName = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etCode'", EditText.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'etRegisterPwdAgain'", EditText.class);
    // One lookup serves both the tvCode field and the click listener, and castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_register_get_code, "field 'tvCode'", TextView.class);
    view2131231561 = view;
    // A debouncing listener drops rapid repeat clicks, and all four listeners call the same
    // target.onClick, so that method has to tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_complete, "field 'tvRegisterComplete' and method 'onClick'");
    target.tvRegisterComplete = Utils.castView(view, R.id.tv_register_complete, "field 'tvRegisterComplete'", TextView.class);
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_look, "field 'imgLook' and method 'onClick'");
    target.imgLook = Utils.castView(view, R.id.img_look, "field 'imgLook'", ImageView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.rlRpwd = Utils.findRequiredViewAsType(source, R.id.rl_Rpwd, "field 'rlRpwd'", RelativeLayout.class);
    // rl_back only gets a listener and has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterUserName = null;
    target.etCode = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdAgain = null;
    target.tvCode = null;
    target.tvRegisterComplete = null;
    target.tvTitle = null;
    target.tvError = null;
    target.ivBack = null;
    target.imgLook = null;
    target.rlPwd = null;
    target.rlRpwd = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the stored views.
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;

    this.target = null;
  }
}
