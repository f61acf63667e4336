/*
 * Fills and clears the five view fields of a BuyPjAdapter row holder. The constructor looks each
 * field up by id in the row view and stores it on the holder; unbind sets every field to null and
 * drops the holder.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class BuyPjAdapter$ViewHolder_ViewBinding<T extends BuyPjAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyPjAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view has a different class, and
    // the quoted field name appears in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.xrBuyPjImg = Utils.findRequiredViewAsType(source, R.id.xr_buy_pj_img, "field 'xrBuyPjImg'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  @SuppressWarnings("unchecked")
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.xrBuyPjImg = null;

    this.target = null;
  }
}
