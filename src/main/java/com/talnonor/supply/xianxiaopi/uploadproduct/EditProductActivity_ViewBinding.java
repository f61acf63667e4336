/*
 * Wires an EditProductActivity to its views. The constructor finds the grade RecyclerView, title,
 * submit text and back image inside source by id and stores each one in the matching target field.
 * findRequiredViewAsType throws if an id is absent or a view has another type, so binding fails at
 * once and never leaves a null field. unbind clears the same four fields.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class EditProductActivity_ViewBinding<T extends EditProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editProductGradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_edit_product_grade, "field 'editProductGradeRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editProductGradeRecyclerView = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.ivBack = null;

    this.target = null;
  }
}
