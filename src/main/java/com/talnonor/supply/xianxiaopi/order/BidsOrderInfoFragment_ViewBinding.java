/*
 * ButterKnife binding for the order info fragment. It fills the ten view fields from the
 * fragment's root view, throwing at bind time if any id is missing, and sends debounced clicks on
 * receiveTv to onClick. unbind undoes this by nulling every field and removing the listener.
 * target is cleared last, so a second call throws IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class BidsOrderInfoFragment_ViewBinding<T extends BidsOrderInfoFragment> implements Unbinder {
  protected T target;

  private View view2131231274;

  @UiThread
  public BidsOrderInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderBidNum = Utils.findRequiredViewAsType(source, R.id.tv_order_bid_num, "field 'tvOrderBidNum'", TextView.class);
    target.tvOrderBidTime = Utils.findRequiredViewAsType(source, R.id.tv_order_bid_time, "field 'tvOrderBidTime'", TextView.class);
    target.ivOrderbidIcon = Utils.findRequiredViewAsType(source, R.id.iv_orderbid_icon, "field 'ivOrderbidIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCallname = Utils.findRequiredViewAsType(source, R.id.tv_callname, "field 'tvCallname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // receiveTv is both a field and a click target, so it is looked up once as a plain View.
    view = Utils.findRequiredView(source, R.id.receiveTv, "field 'receiveTv' and method 'onClick'");
    // The same view is then cast to TextView for the field, and the same view object gets the
    // listener below.
    target.receiveTv = Utils.castView(view, R.id.receiveTv, "field 'receiveTv'", TextView.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderBidNum = null;
    target.tvOrderBidTime = null;
    target.ivOrderbidIcon = null;
    target.tvTitle = null;
    target.tvGoodName = null;
    target.tvTotal = null;
    target.tvCallname = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.receiveTv = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into a
    // fragment that has been unbound.
    view2131231274.setOnClickListener(null);
    view2131231274 = null;

    this.target = null;
  }
}
