/*
 * Butter Knife binding for BidFragment. The constructor finds the three annotated views in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those fields and the
 * target back to null.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.xianxiaopi.R;

public class BidFragment_ViewBinding<T extends BidFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BidFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is missing or has the wrong type, instead
    // of leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLoadMoreLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noBidLl = Utils.findRequiredViewAsType(source, R.id.noBidLl, "field 'noBidLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noBidLl = null;

    // Clearing the target is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
