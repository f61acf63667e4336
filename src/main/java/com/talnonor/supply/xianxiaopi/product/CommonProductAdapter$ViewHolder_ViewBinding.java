/*
 * Puts the views of one product row into a CommonProductAdapter.ViewHolder and releases them
 * again. The constructor looks up each view by id in the row's root view and stores it in the
 * matching holder field. ButterKnife.bind in the holder's constructor finds this class by name and
 * runs that constructor. unbind clears every field and the target, so it can run only once.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.util.RoundedImageView;
import com.talnonor.supply.xianxiaopi.R;

public class CommonProductAdapter$ViewHolder_ViewBinding<T extends CommonProductAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; it is set to null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CommonProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // from the row or the view has another type, so the item layout must hold all eight ids.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", RoundedImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodMoney = Utils.findRequiredViewAsType(source, R.id.tv_good_money, "field 'tvGoodMoney'", TextView.class);
    target.tvGoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_good_unit, "field 'tvGoodUnit'", TextView.class);
    target.tvIsNew = Utils.findRequiredViewAsType(source, R.id.iv_is_new, "field 'tvIsNew'", TextView.class);
    target.tvYjdf = Utils.findRequiredViewAsType(source, R.id.tv_good_yjdf, "field 'tvYjdf'", TextView.class);
    target.tvPlfh = Utils.findRequiredViewAsType(source, R.id.tv_good_plfh, "field 'tvPlfh'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_good_ys, "field 'tvYs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGood = null;
    target.tvGoodName = null;
    target.tvGoodMoney = null;
    target.tvGoodUnit = null;
    target.tvIsNew = null;
    target.tvYjdf = null;
    target.tvPlfh = null;
    target.tvYs = null;

    this.target = null;
  }
}
