/*
 * Connects four of MyBidsDetailActivity's view fields to views found by id in a source view, and
 * later clears them. The constructor looks up each view with a type check. unbind nulls the fields
 * and the target, so a second call to unbind throws IllegalStateException. The remaining fields of
 * the activity are found manually in its initView.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class MyBidsDetailActivity_ViewBinding<T extends MyBidsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBidsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and uses the given
    // field description in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.supplyPhoneTv = Utils.findRequiredViewAsType(source, R.id.supplyPhoneTv, "field 'supplyPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.supplyPhoneTv = null;

    this.target = null;
  }
}
