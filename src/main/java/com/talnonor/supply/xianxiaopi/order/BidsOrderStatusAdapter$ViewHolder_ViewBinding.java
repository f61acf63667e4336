/*
 * Wires the ten views of one payment-history row into the fields of a
 * BidsOrderStatusAdapter.ViewHolder and releases them again on unbind. The two connector lines are
 * looked up as plain View. Every other view is checked against its declared type, so a layout
 * element of the wrong class fails at bind time instead of at first use.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class BidsOrderStatusAdapter$ViewHolder_ViewBinding<T extends BidsOrderStatusAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs when a holder is created, so rebinding a recycled row reuses these fields without looking
   * the views up again. Each required id must exist in the item layout, or construction throws.
   */
  @UiThread
  public BidsOrderStatusAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZfStatus = Utils.findRequiredViewAsType(source, R.id.tv_zf_status, "field 'tvZfStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvZfWay = Utils.findRequiredViewAsType(source, R.id.tv_zf_way, "field 'tvZfWay'", TextView.class);
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivQuan'", ImageView.class);
    target.imgFkIcon = Utils.findRequiredViewAsType(source, R.id.iv_fk_icon, "field 'imgFkIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call dropped the target reference.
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

    this.target = null;
  }
}
