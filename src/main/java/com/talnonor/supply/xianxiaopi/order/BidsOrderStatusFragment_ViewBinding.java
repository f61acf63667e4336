/*
 * Connects the fragment's recycler view and order-amount label to its fields by id and clears them
 * on unbind. A lookup throws if either id is absent from the layout, and a second unbind throws
 * because the target is already gone.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class BidsOrderStatusFragment_ViewBinding<T extends BidsOrderStatusFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BidsOrderStatusFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_fk_status, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_ordermoney, "field 'tvOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tvOrderMoney = null;

    this.target = null;
  }
}
