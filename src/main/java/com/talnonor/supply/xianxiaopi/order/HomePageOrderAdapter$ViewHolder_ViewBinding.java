/*
 * Connects HomePageOrderAdapter's row holder to the views of one item view and disconnects them
 * later. The constructor resolves fourteen ids with findRequiredViewAsType, which throws if an id
 * is absent or its view has another type, so the item layout and these field types must stay in
 * step. unbind nulls every field and the target, so the holder no longer holds the views; it may
 * run only once per instance.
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

public class HomePageOrderAdapter$ViewHolder_ViewBinding<T extends HomePageOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public HomePageOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the failure message when the view is
    // missing or of the wrong type.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_home_page_order_num, "field 'tvOrderId'", TextView.class);
    target.tvIfAfterOrder = Utils.findRequiredViewAsType(source, R.id.tv_home_page_order_status, "field 'tvIfAfterOrder'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_home_page_icon, "field 'ivOrder'", ImageView.class);
    target.tvGoodOrder = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodOrder'", TextView.class);
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_contract_num, "field 'tvContractNum'", TextView.class);
    target.tvCpTime = Utils.findRequiredViewAsType(source, R.id.tv_home_page_cp_time, "field 'tvCpTime'", TextView.class);
    target.tvCpStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_page_cp_status, "field 'tvCpStatus'", TextView.class);
    target.tvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_home_page_see_order, "field 'tvSeeOrderDetail'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.rlZt = Utils.findRequiredViewAsType(source, R.id.rl_zt, "field 'rlZt'", RelativeLayout.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_home_page_total, "field 'tv_money_total'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_home_page_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_sendgood = Utils.findRequiredViewAsType(source, R.id.tv_home_page_send_good, "field 'tv_sendgood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvIfAfterOrder = null;
    target.ivOrder = null;
    target.tvGoodOrder = null;
    target.tvContractNum = null;
    target.tvCpTime = null;
    target.tvCpStatus = null;
    target.tvSeeOrderDetail = null;
    target.llOrder = null;
    target.rlZt = null;
    target.tvImg = null;
    target.tv_money_total = null;
    target.tv_product_name = null;
    target.tv_sendgood = null;

    // Cleared last, so the null check above trips on any later call.
    this.target = null;
  }
}
