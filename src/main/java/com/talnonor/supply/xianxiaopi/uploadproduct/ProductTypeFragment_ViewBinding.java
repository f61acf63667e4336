/*
 * Stores the xr_product_type XRecyclerView from the given root view in ProductTypeFragment's
 * xRecyclerView field on construction, and nulls that field on unbind so the fragment drops the
 * view.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class ProductTypeFragment_ViewBinding<T extends ProductTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_product_type, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target becomes null after the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
