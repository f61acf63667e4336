/*
 * Connects a ProductTypeListAdapter.TitleViewHolder to its row views. The constructor finds the
 * group title text and the nested XRecyclerView in source by id and stores them in the holder,
 * throwing if either view is missing or has another type. unbind clears both fields and the holder
 * reference, and a second unbind call throws.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class ProductTypeListAdapter$TitleViewHolder_ViewBinding<T extends ProductTypeListAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductTypeListAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvProductTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_type_title, "field 'tvProductTypeTitle'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_product_type_list, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProductTypeTitle = null;
    target.xRecyclerView = null;

    this.target = null;
  }
}
