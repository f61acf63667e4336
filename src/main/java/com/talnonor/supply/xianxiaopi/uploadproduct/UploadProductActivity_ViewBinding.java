/*
 * Connects the views of an UploadProductActivity layout to the activity's fields by resource id,
 * and later releases them. The constructor looks up each view under the given root and casts it to
 * the field's declared type. unbind nulls the same eight fields and the stored target, so it can
 * succeed only once per binding.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

public class UploadProductActivity_ViewBinding<T extends UploadProductActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UploadProductActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent from the
        // layout or the view has another type, so a layout change surfaces here, at bind time.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xr_edit_grade, "field 'xRecyclerView'", XRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'ivFinish'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_product_type, "field 'viewPager'", ViewPager.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_product_type, "field 'xTabLayout'", XTabLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared by the last line and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;
        target.tvTitle = null;
        target.ll = null;
        target.tvUpdate = null;
        target.ivFinish = null;
        target.viewPager = null;
        target.xTabLayout = null;
        target.ivBack = null;

        // Dropping the reference lets the activity be collected and marks this binding as spent.
        this.target = null;
    }
}
