/*
 * Finds the ll_iwhant LinearLayout in the source view and stores it in BidsDetailActivity's
 * llIwhant field when constructed, then clears that field on unbind so the activity no longer
 * holds the view.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class BidsDetailActivity_ViewBinding<T extends BidsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BidsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llIwhant = Utils.findRequiredViewAsType(source, R.id.ll_iwhant, "field 'llIwhant'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of the first unbind, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llIwhant = null;

    this.target = null;
  }
}
