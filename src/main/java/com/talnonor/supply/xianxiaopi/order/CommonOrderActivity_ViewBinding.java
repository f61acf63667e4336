/*
 * Assigns the activity's list, title, back button and empty-state views from the content view and
 * routes clicks on the back button to the activity's onClick. The back-button view is kept in
 * ivBackView so that unbind can detach its listener. Without that step, the listener, which
 * captures the target, would keep referring to the activity after unbinding.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class CommonOrderActivity_ViewBinding<T extends CommonOrderActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public CommonOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_common_order, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.noOrderLl = Utils.findRequiredViewAsType(source, R.id.noOrderLl, "field 'noOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, and a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.noOrderLl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
