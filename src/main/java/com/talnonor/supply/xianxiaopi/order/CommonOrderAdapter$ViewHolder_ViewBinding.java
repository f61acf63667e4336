/*
 * Binds the sixteen views of an order list row to the fields of a CommonOrderAdapter.ViewHolder,
 * and later clears them. The constructor finds each view by resource id inside the row's root view
 * and casts it to the field's type. unbind nulls those same fields and then drops the held target,
 * so each binding can be cleared once.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class CommonOrderAdapter$ViewHolder_ViewBinding<T extends CommonOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder so that unbind can reach it; a null value marks this binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public CommonOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id to exist in source and to be of the given
    // class. The quoted string names the field in the failure message.
    target.rlBottonBtns = Utils.findRequiredViewAsType(source, R.id.rl_botton_btns, "field 'rlBottonBtns'", RelativeLayout.class);
    // The holder field tvZt is filled from the rl_zt id as a RelativeLayout, which matches its
    // declared type in the holder.
    target.tvZt = Utils.findRequiredViewAsType(source, R.id.rl_zt, "field 'tvZt'", RelativeLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_home_page_order_num, "field 'tvOrderId'", TextView.class);
    target.tvIfAfterOrder = Utils.findRequiredViewAsType(source, R.id.tv_home_page_order_status, "field 'tvIfAfterOrder'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_home_page_icon, "field 'ivOrder'", ImageView.class);
    target.tvGoodOrder = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodOrder'", TextView.class);
    target.tvGoodAddress = Utils.findRequiredViewAsType(source, R.id.tv_good_address, "field 'tvGoodAddress'", TextView.class);
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_contract_num, "field 'tvContractNum'", TextView.class);
    target.tvCpTime = Utils.findRequiredViewAsType(source, R.id.tv_home_page_cp_time, "field 'tvCpTime'", TextView.class);
    target.tvCpStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_page_cp_status, "field 'tvCpStatus'", TextView.class);
    target.tvJoinCp = Utils.findRequiredViewAsType(source, R.id.tv_home_page_join_cp, "field 'tvJoinCp'", TextView.class);
    target.tvSendGood = Utils.findRequiredViewAsType(source, R.id.tv_home_page_send_good, "field 'tvSendGood'", TextView.class);
    target.tvSeeOrder = Utils.findRequiredViewAsType(source, R.id.tv_home_page_see_order, "field 'tvSeeOrder'", TextView.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_home_page_total, "field 'tv_money_total'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_home_page_product_name, "field 'tv_product_name'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this method too, or the fields bound here stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBottonBtns = null;
    target.tvZt = null;
    target.tvOrderId = null;
    target.tvIfAfterOrder = null;
    target.ivOrder = null;
    target.tvGoodOrder = null;
    target.tvGoodAddress = null;
    target.tvContractNum = null;
    target.tvCpTime = null;
    target.tvCpStatus = null;
    target.tvJoinCp = null;
    target.tvSendGood = null;
    target.tvSeeOrder = null;
    target.tvImg = null;
    target.tv_money_total = null;
    target.tv_product_name = null;

    // Clearing this drops the reference to the holder and arms the guard above for any later call.
    this.target = null;
  }
}
