/*
 * Connects the back button of CommonBidsActivity. The constructor finds rl_back and sends its
 * clicks through a DebouncingOnClickListener to onViewClicked. unbind removes that listener and
 * clears both references, and it throws if called twice.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class CommonBidsActivity_ViewBinding<T extends CommonBidsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlBackView;

  @UiThread
  public CommonBidsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
