/*
 * Looks up six text views in a root view by id and assigns them to the matching fields of a
 * BidsOrderReceiveFragment, then clears those fields again on unbind. The constructor is marked
 * for the UI thread and needs the inflated layout. If an id is missing, the lookup throws instead
 * of leaving the field null.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class BidsOrderReceiveFragment_ViewBinding<T extends BidsOrderReceiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BidsOrderReceiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvMode = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTotalMoney = null;
    target.tvRemarks = null;

    this.target = null;
  }
}
