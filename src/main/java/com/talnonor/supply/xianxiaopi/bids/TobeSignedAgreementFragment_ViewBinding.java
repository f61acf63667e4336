/*
 * Looks up the three views of TobeSignedAgreementFragment by id when constructed and clears them
 * in unbind. Butter Knife's findRequiredViewAsType throws if an id is missing from the layout or
 * has the wrong type. Unbind works once per binding; a second call throws.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.xianxiaopi.R;

public class TobeSignedAgreementFragment_ViewBinding<T extends TobeSignedAgreementFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TobeSignedAgreementFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is written straight into the target's field, so those fields must not be private.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLoadMoreLayout.class);
    target.noContactLl = Utils.findRequiredViewAsType(source, R.id.noContactLl, "field 'noContactLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noContactLl = null;

    // Dropping the target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
