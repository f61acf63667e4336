/*
 * Binds the title, content, image and two divider views of an info row to
 * ProductCpAdapter.ViewHolder, and unbind sets them back to null. The holder reads the image's
 * layout params right after binding, so the image must be found here first.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.WlshRoundImageView;
import com.talnonor.supply.xianxiaopi.R;

public class ProductCpAdapter$ViewHolder_ViewBinding<T extends ProductCpAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductCpAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", WlshRoundImageView.class);
    // The divider lines are fetched as plain View, so any view type with these ids is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.ivImg = null;
    target.viewLine = null;
    target.viewLine1 = null;

    this.target = null;
  }
}
