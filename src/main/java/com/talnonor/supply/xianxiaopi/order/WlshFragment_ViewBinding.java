/*
 * Stores the xr_order_wlsh XRecyclerView from the given root view in WlshFragment's xRWlsh field
 * on construction, and nulls that field on unbind so the fragment drops the view.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class WlshFragment_ViewBinding<T extends WlshFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WlshFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRWlsh = Utils.findRequiredViewAsType(source, R.id.xr_order_wlsh, "field 'xRWlsh'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target becomes null after the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRWlsh = null;

    this.target = null;
  }
}
