/*
 * Binds PayActivity's views and clicks for ButterKnife. The constructor looks up each id in
 * source, casts the views into the activity's fields, and attaches debouncing listeners that
 * forward the four clickable views to onViewClicked. It keeps references to the clickable views so
 * that unbind can detach their listeners, clear the fields and mark itself cleared.
 */
package com.talnonor.supply.xianxiaopi.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View tvPayView;

  private View rlBackView;

  private View llPayWechatView;

  private View llPayAlipayView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_pay is both a field and a click target, so it is looked up once and cached for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on pay does not send
    // two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.itemPayWechat = Utils.findRequiredViewAsType(source, R.id.item_pay_wechat, "field 'itemPayWechat'", ImageView.class);
    target.itemPayZfb = Utils.findRequiredViewAsType(source, R.id.item_pay_zfb, "field 'itemPayZfb'", ImageView.class);
    // The back, WeChat and Alipay rows get only listeners and no fields, so only their views are
    // kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "method 'onViewClicked'");
    llPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "method 'onViewClicked'");
    llPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPay = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.itemPayWechat = null;
    target.itemPayZfb = null;

    // Detaching listeners before dropping the references stops later clicks from reaching a
    // released activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llPayWechatView.setOnClickListener(null);
    llPayWechatView = null;
    llPayAlipayView.setOnClickListener(null);
    llPayAlipayView = null;

    this.target = null;
  }
}
