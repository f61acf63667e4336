/*
 * Binds the eight view fields of a CommonBidsAdapter.ViewHolder to views in one item layout, and
 * later releases them. The constructor looks up each view by id inside the given source view and
 * stores it on the target holder. unbind sets every field back to null and then drops the target,
 * so each binding can be cleared only once. Both calls carry UiThread and are meant to run on the
 * main thread.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;

public class CommonBidsAdapter$ViewHolder_ViewBinding<T extends CommonBidsAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CommonBidsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;


        // findRequiredViewAsType fails if the id is missing from the source view or the view is
        // not the requested class, and the quoted field name appears in that error.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
                TextView.class);
        // This field is looked up by iv_home_page_icon, not by an id matching its own name, so the
        // layout must keep that id.
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_page_icon,
                "field 'imgTitle'", ImageView.class);
        target.tvBidName = Utils.findRequiredViewAsType(source, R.id.tv_bid_name,
                "field 'tvBidName'", TextView.class);
        target.tvBidType = Utils.findRequiredViewAsType(source, R.id.tv_bid_type,
                "field 'tvBidType'", TextView.class);

        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'",
                TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'",
                TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name,
                "field 'tvGoodsName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTime = null;
        target.tvStatus = null;
        target.imgTitle = null;
        target.tvBidName = null;
        target.tvBidType = null;

        target.tvTotal = null;
        target.tvGrade = null;
        target.tvGoodsName = null;

        // Dropping the target last means the guard above catches any later unbind.
        this.target = null;
    }
}
