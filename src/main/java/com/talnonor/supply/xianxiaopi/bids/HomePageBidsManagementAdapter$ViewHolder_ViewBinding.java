/*
 * Connects the eight fields of a HomePageBidsManagementAdapter.ViewHolder to the views of one
 * inflated row and later disconnects them. The constructor finds each field's view by id in the
 * source view, checks its class and assigns it to the target. The image field must be a
 * RoundedImageView in this holder. unbind clears every field and the target in turn, so a second
 * unbind on the same binding throws IllegalStateException.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnonor.supply.xianxiaopi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomePageBidsManagementAdapter$ViewHolder_ViewBinding<T extends HomePageBidsManagementAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public HomePageBidsManagementAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;


        // A missing id or a view of the wrong class makes this lookup fail, and the quoted field
        // name is used in the error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
                TextView.class);
        // The layout's iv_home_page_icon must be a RoundedImageView here. The CommonBidsAdapter
        // holder reads the same id from the same layout only as a plain ImageView.
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_page_icon,
                "field 'imgTitle'", RoundedImageView.class);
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
        // A null target means the bindings were already cleared, so repeating unbind is rejected.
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

        // The target is cleared only after its fields, so the guard above stops any later unbind.
        this.target = null;
    }
}
