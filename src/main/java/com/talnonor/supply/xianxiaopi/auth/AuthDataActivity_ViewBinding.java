/*
 * Binds the views of the auth-data screen to fields of an AuthDataActivity and routes their
 * clicks. The constructor looks up each view by resource id inside the source view and assigns it
 * to the target's field. For ten clickable views it also installs a debounced listener that
 * forwards to the target's single onClick, and keeps each such view in a private field. unbind
 * reverses this: it nulls every bound field, detaches the ten listeners and clears target, so a
 * second call throws.
 */
package com.talnonor.supply.xianxiaopi.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

/**
 * T is bounded by AuthDataActivity so that the constructor can write the activity's view fields
 * and call its onClick directly.
 */
public class AuthDataActivity_ViewBinding<T extends AuthDataActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Each viewNNN field keeps one clickable view so that unbind can remove its listener; the digits
   * repeat that view's resource id value.
   */
  private View view2131231064;

  private View view2131231430;

  private View view2131231220;

  private View view2131231101;

  private View view2131231072;

  private View view2131231073;

  private View view2131231433;

  private View view2131230924;

  private View view2131231579;

  private View view2131231343;

  /**
   * Must run on the UI thread after source holds the inflated layout, because every lookup is
   * required and fails on a missing id.
   */
  @UiThread
  public AuthDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted text only names
    // the field in the error if either step fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found first as a plain View, so the same reference can be cast into the
    // field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231064 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick, which has to tell them apart by the view passed
        // in.
        target.onClick(v);
      }
    });
    // llAuthMsg is bound to R.id.ll_title, not to an id that matches its name.
    target.llAuthMsg = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llAuthMsg'", LinearLayout.class);
    target.tvAuthMsg = Utils.findRequiredViewAsType(source, R.id.tv_auth_msg, "field 'tvAuthMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_area, "field 'tvAuthArea' and method 'onClick'");
    target.tvAuthArea = Utils.castView(view, R.id.tv_auth_area, "field 'tvAuthArea'", TextView.class);
    view2131231430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_auth_data, "field 'tvSubmitAuthData' and method 'onClick'");
    target.tvSubmitAuthData = Utils.castView(view, R.id.tv_submit_auth_data, "field 'tvSubmitAuthData'", TextView.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onClick'");
    target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_file2, "field 'ivFile2' and method 'onClick'");
    target.ivFile2 = Utils.castView(view, R.id.iv_file2, "field 'ivFile2'", ImageView.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file3, "field 'ivFile3' and method 'onClick'");
    target.ivFile3 = Utils.castView(view, R.id.iv_file3, "field 'ivFile3'", ImageView.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The plain fields from here on follow the same pattern: the lookup fails at once if the
    // layout lacks the id.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rgIdentity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'rgIdentity'", RadioGroup.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content_1, "field 'llContent1'", LinearLayout.class);
    target.llContent0 = Utils.findRequiredViewAsType(source, R.id.ll_content_0, "field 'llContent0'", LinearLayout.class);
    target.etZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfbName, "field 'etZfbName'", EditText.class);
    target.etZfbNum = Utils.findRequiredViewAsType(source, R.id.et_zfbNum, "field 'etZfbNum'", EditText.class);
    // Despite its et prefix, et_wxAuth is bound as a TextView and acts as a clickable field with a
    // listener.
    view = Utils.findRequiredView(source, R.id.et_wxAuth, "field 'etWxAuth' and method 'onClick'");
    target.etWxAuth = Utils.castView(view, R.id.et_wxAuth, "field 'etWxAuth'", TextView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.et_cardHolder, "field 'etCardHolder'", EditText.class);
    target.etCardBank = Utils.findRequiredViewAsType(source, R.id.et_cardBank, "field 'etCardBank'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'etCardNum'", EditText.class);
    target.presonalName = Utils.findRequiredViewAsType(source, R.id.presonal_name, "field 'presonalName'", EditText.class);
    target.presonalCardNum = Utils.findRequiredViewAsType(source, R.id.presonal_cardNum, "field 'presonalCardNum'", EditText.class);
    target.presonalPhoneNum = Utils.findRequiredViewAsType(source, R.id.presonal_phoneNum, "field 'presonalPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.presonal_auth_area, "field 'presonalAuthArea' and method 'onClick'");
    target.presonalAuthArea = Utils.castView(view, R.id.presonal_auth_area, "field 'presonalAuthArea'", TextView.class);
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.presonalAuthAddress = Utils.findRequiredViewAsType(source, R.id.presonal_auth_address, "field 'presonalAuthAddress'", EditText.class);
    target.rbIdentity0 = Utils.findRequiredViewAsType(source, R.id.rb_identity0, "field 'rbIdentity0'", RadioButton.class);
    target.rbIdentity1 = Utils.findRequiredViewAsType(source, R.id.rb_identity1, "field 'rbIdentity1'", RadioButton.class);
    target.activityAuthIdentityLl = Utils.findRequiredViewAsType(source, R.id.activity_auth_identity_ll, "field 'activityAuthIdentityLl'", LinearLayout.class);
    target.cyjyRl = Utils.findRequiredViewAsType(source, R.id.cyjyRl, "field 'cyjyRl'", RelativeLayout.class);
    // cyjyV stays a plain View; no cast is needed, since the field only needs View methods.
    target.cyjyV = Utils.findRequiredView(source, R.id.cyjyV, "field 'cyjyV'");
    target.cyjyEt = Utils.findRequiredViewAsType(source, R.id.cyjyEt, "field 'cyjyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sfTv, "field 'sfTv' and method 'onClick'");
    target.sfTv = Utils.castView(view, R.id.sfTv, "field 'sfTv'", TextView.class);
    view2131231343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor; the activity's views are no longer
   * reachable through its fields afterward.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and the field clearing use one reference before
    // this.target is cleared at the end.
    T target = this.target;
    // A second call finds target already null and fails here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to views from a layout that is being
    // torn down.
    target.tvTitle = null;
    target.ivBack = null;
    target.llAuthMsg = null;
    target.tvAuthMsg = null;
    target.tvAuthArea = null;
    target.tvSubmitAuthData = null;
    target.ivYyzz = null;
    target.etCompanyName = null;
    target.etCode = null;
    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.etAddress = null;
    target.ivFile2 = null;
    target.ivFile3 = null;
    target.tvBack = null;
    target.ll = null;
    target.rgIdentity = null;
    target.llContent1 = null;
    target.llContent0 = null;
    target.etZfbName = null;
    target.etZfbNum = null;
    target.etWxAuth = null;
    target.etCardHolder = null;
    target.etCardBank = null;
    target.etCardNum = null;
    target.presonalName = null;
    target.presonalCardNum = null;
    target.presonalPhoneNum = null;
    target.presonalAuthArea = null;
    target.presonalAuthAddress = null;
    target.rbIdentity0 = null;
    target.rbIdentity1 = null;
    target.activityAuthIdentityLl = null;
    target.cyjyRl = null;
    target.cyjyV = null;
    target.cyjyEt = null;
    target.sfTv = null;

    // Removing each listener matters because every listener holds the target, so a view that
    // outlives the binding would otherwise keep the activity alive.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;

    // Cleared last, so a failure partway through leaves target set and the state is still visible.
    this.target = null;
  }
}
