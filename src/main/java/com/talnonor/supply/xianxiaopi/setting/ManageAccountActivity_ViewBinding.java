/*
 * Binds the activity's title, back button and list fields to views found by id in the given source
 * view, and clears them on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type. A second unbind throws because the target has already been cleared.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class ManageAccountActivity_ViewBinding<T extends ManageAccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManageAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_manage_account, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.xRecyclerView = null;

    this.target = null;
  }
}
