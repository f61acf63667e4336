/*
 * ButterKnife binding that fills the activity's tab layout and pager fields from the inflated
 * layout and sends clicks on the back row to onViewClicked. A missing required view makes the
 * constructor throw at bind time. unbind nulls both fields, removes the click listener and clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.xianxiaopi.R;

public class BidsOrderDetailActivity_ViewBinding<T extends BidsOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back row so that unbind can remove the listener set on it.
   */
  private View view2131231293;

  @UiThread
  public BidsOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabOrderbids = Utils.findRequiredViewAsType(source, R.id.tab_orderbids, "field 'tabOrderbids'", XTabLayout.class);
    target.vpOrderbids = Utils.findRequiredViewAsType(source, R.id.vp_orderbids, "field 'vpOrderbids'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131231293 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabOrderbids = null;
    target.vpOrderbids = null;

    view2131231293.setOnClickListener(null);
    view2131231293 = null;

    this.target = null;
  }
}
