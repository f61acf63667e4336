/*
 * Connects BidsAgreementActivity's annotated fields and its back-click handler to views found in a
 * source view, and undoes that on unbind. The constructor fills tabAgreement and vpAgreement and
 * routes clicks on rl_back through a DebouncingOnClickListener to onViewClicked. unbind nulls
 * those fields, removes the listener and clears target.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.xianxiaopi.R;

public class BidsAgreementActivity_ViewBinding<T extends BidsAgreementActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View rlBackView;

    @UiThread
    public BidsAgreementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tabAgreement = Utils.findRequiredViewAsType(source, R.id.tab_agreement, "field 'tabAgreement'", XTabLayout.class);
        target.vpAgreement = Utils.findRequiredViewAsType(source, R.id.vp_agreement, "field 'vpAgreement'", ViewPager.class);

        rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabAgreement = null;
        target.vpAgreement = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

        this.target = null;
    }
}
