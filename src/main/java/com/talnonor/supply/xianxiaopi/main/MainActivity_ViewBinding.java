/*
 * Assigns the activity's view fields by id from a source view; findRequiredViewAsType fails when a
 * required view is absent or has another type. unbind sets those fields to null so the activity no
 * longer holds the views. A second unbind throws, because the first one clears target.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.customview.HomePageAddImageView;
import com.talnonor.supply.xianxiaopi.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description, so a failure message names the field whose view is
    // missing.
    target.homePageAddImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_page_add, "field 'homePageAddImageView'", HomePageAddImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'radioGroup'", RadioGroup.class);
    target.orderRb = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'orderRb'", RadioButton.class);
    target.productRb = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'productRb'", RadioButton.class);
    target.imgGohome = Utils.findRequiredViewAsType(source, R.id.img_gohome, "field 'imgGohome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, detected through the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homePageAddImageView = null;
    target.frameLayout = null;
    target.radioGroup = null;
    target.orderRb = null;
    target.productRb = null;
    target.imgGohome = null;

    // Clearing target makes any later unbind fail at the check above.
    this.target = null;
  }
}
