/*
 * Connects ProductDetailActivity to its layout. The constructor finds the back icon, tab strip and
 * pager in the source view and stores them in the activity's fields. It also sets a debounced
 * click listener on the back row that forwards to the activity's onClick. unbind undoes each of
 * these steps.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.xianxiaopi.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_product, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // The back row is kept so that unbind can remove its listener later.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
