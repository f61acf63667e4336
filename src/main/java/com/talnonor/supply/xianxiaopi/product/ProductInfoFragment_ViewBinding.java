/*
 * Connects ProductInfoFragment's annotated fields to the views in its layout and later releases
 * them. The constructor looks up each of the 17 views by id in source and assigns it to the
 * target. unbind sets those same 17 fields to null and drops the target. ButterKnife.bind in the
 * fragment creates this object, so the views are usable only between that call and unbind.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.banner.Banner;
import com.talnonor.supply.xianxiaopi.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Generic on T so that a subclass of ProductInfoFragment can be bound with the same lookups.
 */
public class ProductInfoFragment_ViewBinding<T extends ProductInfoFragment> implements Unbinder {
  /**
   * unbind sets this to null, and that null is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ProductInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_product_info, "field 'banner'", Banner.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodAddress = Utils.findRequiredViewAsType(source, R.id.tv_good_address, "field 'tvGoodAddress'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodGyl = Utils.findRequiredViewAsType(source, R.id.tv_good_gyl, "field 'tvGoodGyl'", TextView.class);
    target.tvGoodQpl = Utils.findRequiredViewAsType(source, R.id.tv_good_qpl, "field 'tvGoodQpl'", TextView.class);
    target.webGoodDetail = Utils.findRequiredViewAsType(source, R.id.web_good_detail, "field 'webGoodDetail'", WebView.class);
    target.webPkbz = Utils.findRequiredViewAsType(source, R.id.web_pkbz, "field 'webPkbz'", WebView.class);
    target.webJgzx = Utils.findRequiredViewAsType(source, R.id.web_jgzx, "field 'webJgzx'", WebView.class);
    target.webCczx = Utils.findRequiredViewAsType(source, R.id.web_cczx, "field 'webCczx'", WebView.class);
    target.webWlsm = Utils.findRequiredViewAsType(source, R.id.web_wlsm, "field 'webWlsm'", WebView.class);
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llGoodDetail'", LinearLayout.class);
    target.lljgzx = Utils.findRequiredViewAsType(source, R.id.ll_jgzx, "field 'lljgzx'", LinearLayout.class);
    target.llCczx = Utils.findRequiredViewAsType(source, R.id.ll_cczx, "field 'llCczx'", LinearLayout.class);
    target.llWlsm = Utils.findRequiredViewAsType(source, R.id.ll_wlsm, "field 'llWlsm'", LinearLayout.class);
    target.llPkbz = Utils.findRequiredViewAsType(source, R.id.ll_pkbz, "field 'llPkbz'", LinearLayout.class);
    target.tvGoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_good_unit, "field 'tvGoodUnit'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so these fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tvGoodName = null;
    target.tvGoodAddress = null;
    target.tvGoodPrice = null;
    target.tvGoodGyl = null;
    target.tvGoodQpl = null;
    target.webGoodDetail = null;
    target.webPkbz = null;
    target.webJgzx = null;
    target.webCczx = null;
    target.webWlsm = null;
    target.llGoodDetail = null;
    target.lljgzx = null;
    target.llCczx = null;
    target.llWlsm = null;
    target.llPkbz = null;
    target.tvGoodUnit = null;

    this.target = null;
  }
}
