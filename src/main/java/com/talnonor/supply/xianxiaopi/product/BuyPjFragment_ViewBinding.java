/*
 * Stores the xr_buy_pj XRecyclerView from the given root view in BuyPjFragment's xRBuyPj field on
 * construction, and nulls that field on unbind so the fragment drops the view.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class BuyPjFragment_ViewBinding<T extends BuyPjFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuyPjFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRBuyPj = Utils.findRequiredViewAsType(source, R.id.xr_buy_pj, "field 'xRBuyPj'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target becomes null after the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRBuyPj = null;

    this.target = null;
  }
}
