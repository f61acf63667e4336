/*
 * Looks up the six views of a home page product row by id, assigns them to a
 * HomePageProductAdapter.ViewHolder, and clears them again in unbind. Each lookup throws an
 * IllegalStateException if its view is missing or has the wrong type, so the item layout must keep
 * these ids and view classes.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class HomePageProductAdapter$ViewHolder_ViewBinding<T extends HomePageProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvGoodEditTime = Utils.findRequiredViewAsType(source, R.id.tv_good_edit_time, "field 'tvGoodEditTime'", TextView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SwipeMenuLayout.class);
    // rl is the view with id ll_delete; the adapter uses it as the delete button of the swipe
    // menu.
    target.rl = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'rl'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodName = null;
    target.tvGoodType = null;
    target.tvGoodEditTime = null;
    target.sp = null;
    target.rl = null;
    target.llItem = null;

    this.target = null;
  }
}
