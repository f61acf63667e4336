/*
 * Binds the single image view of an image row to OrderWlshImgAdapter.ViewHolder and clears it in
 * unbind. The lookup throws an IllegalStateException if iv_content_img is missing or is not a
 * WlshRoundImageView. A second unbind throws because the target is already null.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.WlshRoundImageView;
import com.talnonor.supply.xianxiaopi.R;

public class OrderWlshImgAdapter$ViewHolder_ViewBinding<T extends OrderWlshImgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderWlshImgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContentImg = Utils.findRequiredViewAsType(source, R.id.iv_content_img, "field 'ivContentImg'", WlshRoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContentImg = null;

    this.target = null;
  }
}
