/*
 * Connects an EditAccountActivity to its layout. The constructor finds each required view, stores
 * it in the activity's field and gives the four clickable views a debouncing click listener, all
 * routed to the activity's single onClick. It keeps its own references to those four views so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.talnonor.supply.xianxiaopi.setting;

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

public class EditAccountActivity_ViewBinding<T extends EditAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener. rl_back has no activity field, so this is
   * its only reference.
   */
  private View view2131231293;

  private View view2131231007;

  private View view2131231577;

  private View view2131231590;

  @UiThread
  public EditAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the activity's field
    // where one exists, saved, and given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131231590 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then passes the
    // view to onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view2131231577 = view;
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
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131231293 = view;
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
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.etName = null;
    target.etPost = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.tvUpdate = null;
    target.tvStatus = null;
    target.imgLook = null;

    // The listeners are removed as well as the references, because each listener holds the
    // activity as its target.
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;

    this.target = null;
  }
}
