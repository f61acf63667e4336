/*
 * Connects BidsWebActivity's fields to its layout and routes clicks on the sign button and the
 * back area to onViewClicked. The constructor looks up each view and keeps the two clickable ones
 * in its own fields so unbind can later detach their listeners. unbind nulls the target's fields,
 * removes both listeners and clears the target, throwing if called a second time.
 */
package com.talnonor.supply.xianxiaopi.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class BidsWebActivity_ViewBinding<T extends BidsWebActivity> implements Unbinder {
    protected T target;

    private View tvSignView;
    private View rlBackView;

    @UiThread
    public BidsWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", com.tencent.smtt.sdk.WebView.class);
        // tv_sign is first fetched as a plain View so the same object can both fill the tvSign
        // field and receive a click listener.
        tvSignView = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
        target.tvSign = Utils.castView(tvSignView, R.id.tv_sign, "field 'tvSign'", TextView.class);
        // The debouncing listener filters rapid repeat clicks before forwarding them to the
        // activity.
        tvSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.webViewSign = Utils.findRequiredViewAsType(source, R.id.web_view_sign, "field 'webViewSign'", com.tencent.smtt.sdk.WebView.class);
        // rl_back has no matching field; this reference exists only so unbind can remove its
        // listener.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.mWebView = null;
        target.tvSign = null;
        target.webViewSign = null;

        // Removing the listeners stops clicks from reaching an activity whose bindings are gone.
        tvSignView.setOnClickListener(null);
        tvSignView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;

        this.target = null;
    }
}
