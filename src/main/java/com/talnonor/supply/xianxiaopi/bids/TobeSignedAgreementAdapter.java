/*
 * Fills one list row per contract item: contract number, date converted from a timestamp by
 * TimeGMTUtile, goods name, price and signing account. select_type is fixed at construction and
 * picks the detail label and whether the order-detail link is shown. The value 50 hides the link
 * and 60 shows it. Other values leave both as the layout or a recycled row had them. Tapping the
 * link opens BidsOrderDetailActivity with the row's order id.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnonor.supply.commonlibrary.info.TobeSginedAgreementInfo;
import com.talnonor.supply.commonlibrary.util.TimeGMTUtile;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.order.BidsOrderDetailActivity;

import java.util.List;

public class TobeSignedAgreementAdapter extends BaseQuickAdapter<TobeSginedAgreementInfo.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Set once in the constructor and read on every bind. The fragment passes its own select_type
     * here.
     */
    int select_type;

    public TobeSignedAgreementAdapter(int layoutResId, @Nullable List<TobeSginedAgreementInfo.DataBeanX.DataBean> data, int select_type) {
        super(layoutResId, data);
        this.select_type = select_type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TobeSginedAgreementInfo.DataBeanX.DataBean item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvProduct = helper.getView(R.id.tv_product);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvAccounts = helper.getView(R.id.tv_accounts);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvOrderDetail = helper.getView(R.id.tv_order_detail);
        tvNumber.setText("合同编号：" + item.getContract_sn());
        tvTime.setText("生成日期：" + TimeGMTUtile.stampToDate(item.getContract_time()));
        tvProduct.setText("采购商品：" + item.getBidding_name());
        tvTotal.setText("采购金额合计：" + item.getPrice());
        tvAccounts.setText("签订帐号：" + item.getUser_all());
        // Visibility is set on every bind because rows are recycled. Otherwise a row would keep
        // the state left by its previous item.
        if (select_type == 50) {
            tvDetail.setText("投标详情");
            tvOrderDetail.setVisibility(View.GONE);
        } else if (select_type == 60) {
            tvDetail.setText("合同详情");
            tvOrderDetail.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind, replacing the old one. This way a recycled row
        // opens the order of the item it now shows.
        helper.setOnClickListener(R.id.tv_order_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidsOrderDetailActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            }
        });
    }


}
