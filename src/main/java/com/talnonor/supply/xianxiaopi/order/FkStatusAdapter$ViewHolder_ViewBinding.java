/*
 * Finds every view the FkStatusAdapter row holder needs inside an item view, assigns each one to
 * the holder's fields, and clears them again on unbind. findRequiredView and
 * findRequiredViewAsType fail when an id is missing or has the wrong view type, so the item layout
 * must contain all ten ids with matching types. One instance serves one holder, and unbind may be
 * called only once.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class FkStatusAdapter$ViewHolder_ViewBinding<T extends FkStatusAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind; that null is the marker showing the bindings were cleared.
   */
  protected T target;

  @UiThread
  public FkStatusAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    // The two connector lines are plain Views, so no type check is requested for them.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZfStatus = Utils.findRequiredViewAsType(source, R.id.tv_zf_status, "field 'tvZfStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvZfWay = Utils.findRequiredViewAsType(source, R.id.tv_zf_way, "field 'tvZfWay'", TextView.class);
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivQuan'", ImageView.class);
    target.imgFkIcon = Utils.findRequiredViewAsType(source, R.id.iv_fk_icon, "field 'imgFkIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOne = null;
    target.llTwo = null;
    target.viewLine = null;
    target.viewLine1 = null;
    target.tvTime = null;
    target.tvZfStatus = null;
    target.tvMoney = null;
    target.tvZfWay = null;
    target.ivQuan = null;
    target.imgFkIcon = null;

    // Cleared last, so the null check above trips on any later call.
    this.target = null;
  }
}
