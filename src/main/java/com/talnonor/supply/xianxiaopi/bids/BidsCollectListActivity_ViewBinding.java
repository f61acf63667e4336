/*
 * Connects the followed-bids list screen to its layout by filling its title, list, refresh layout
 * and empty-state fields, and routes back-button clicks to onViewClicked. unbind clears them all
 * and throws if it is called twice.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.xianxiaopi.R;

public class BidsCollectListActivity_ViewBinding<T extends BidsCollectListActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept only so that unbind can detach its listener. It has no field in the
   * activity.
   */
  private View view;

  @UiThread
  public BidsCollectListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_collectlist, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLoadMoreLayout.class);
    target.noCollectLl = Utils.findRequiredViewAsType(source, R.id.noCollectLl, "field 'noCollectLl'", LinearLayout.class);
    // Required lookups throw when the id is absent, so the layout must contain rl_back as well as
    // the four ids above.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
    target.noCollectLl = null;

    // Detaching the listener releases the anonymous class that captures target.
    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
