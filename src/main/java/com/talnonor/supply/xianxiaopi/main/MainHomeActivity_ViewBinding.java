/*
 * Connects MainHomeActivity's four @BindView fields to views under the given source: the
 * constructor looks up each id and assigns it, failing if a view is missing or of another type.
 * unbind nulls those fields and the target, so it may run once; a second call throws
 * IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class MainHomeActivity_ViewBinding<T extends MainHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'radioGroup'", RadioGroup.class);
    target.homeRb = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'homeRb'", RadioButton.class);
    target.findRb = Utils.findRequiredViewAsType(source, R.id.tab_find, "field 'findRb'", RadioButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.radioGroup = null;
    target.homeRb = null;
    target.findRb = null;

    this.target = null;
  }
}
