/*
 * Wires an activity's annotated view fields to its layout. The constructor looks up each id under
 * the source view, checks the view's type and assigns it to the matching field. unbind later nulls
 * those fields and the stored target.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

/**
 * The constructor assigns every field listed; unbind undoes the same set in the same order.
 */
public class CommonProductActivity_ViewBinding<T extends CommonProductActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, unbind cannot run again.
   */
  protected T target;

  @UiThread
  public CommonProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field and expected type, so a missing id or a wrong view class fails
    // at bind time instead of later.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_common_product, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tvSaleStatus'", TextView.class);
    target.ivAllType = Utils.findRequiredViewAsType(source, R.id.iv_all_type, "field 'ivAllType'", ImageView.class);
    target.ivSaleStatus = Utils.findRequiredViewAsType(source, R.id.iv_sale_status, "field 'ivSaleStatus'", ImageView.class);
    target.flSrc = Utils.findRequiredViewAsType(source, R.id.fl_src, "field 'flSrc'", FrameLayout.class);
    target.lLType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'lLType'", RelativeLayout.class);
    target.lLSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'lLSale'", RelativeLayout.class);
    target.noGoodLl = Utils.findRequiredViewAsType(source, R.id.noGoodLl, "field 'noGoodLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAllType = null;
    target.tvSaleStatus = null;
    target.ivAllType = null;
    target.ivSaleStatus = null;
    target.flSrc = null;
    target.lLType = null;
    target.lLSale = null;
    target.noGoodLl = null;

    this.target = null;
  }
}
