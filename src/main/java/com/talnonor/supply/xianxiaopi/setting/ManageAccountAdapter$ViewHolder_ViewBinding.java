/*
 * Fills a row holder's five text fields (name, group, number, delete and edit) from views found by
 * id. It fails with an exception if any of them is missing or is not a TextView. unbind sets those
 * fields to null and drops the target, so calling it twice throws IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class ManageAccountAdapter$ViewHolder_ViewBinding<T extends ManageAccountAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManageAccountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPost = Utils.findRequiredViewAsType(source, R.id.tv_user_post, "field 'tvUserPost'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvUserPost = null;
    target.tvNumber = null;
    target.tvDelete = null;
    target.tvEdit = null;

    this.target = null;
  }
}
