/*
 * Fills an OrderWlshAdapter.ViewHolder's fields by looking up each id in the row view, and clears
 * them again in unbind. Every lookup is required, so a row layout missing one of these ids makes
 * construction fail with a message naming the field.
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

public class OrderWlshAdapter$ViewHolder_ViewBinding<T extends OrderWlshAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderWlshAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The nested list is type-checked against XRecyclerView, so a different view class at that id
    // also fails.
    target.xRWlshImg = Utils.findRequiredViewAsType(source, R.id.xr_order_wlsh_img, "field 'xRWlshImg'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; the target reference is dropped at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLine = null;
    target.viewLine1 = null;
    target.tvTime = null;
    target.tvContent = null;
    target.xRWlshImg = null;
    target.tvTitle = null;

    this.target = null;
  }
}
