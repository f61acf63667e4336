/*
 * Renders a payment history as a vertical timeline with one row per pay record. Each row shows the
 * time, the amount, whether the payment was partial or full, the payment method and an optional
 * proof image. The connector lines above and below each row are hidden at the ends of the list, so
 * the timeline starts at the first row and stops at the last. The adapter holds the list by
 * reference, so its owner can add records and call notifyDataSetChanged to refresh the rows.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.BidsOrderDetailInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.TimeGMTUtile;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BidsOrderStatusAdapter extends XBaseAdapter {

    private Context context;
    private List<BidsOrderDetailInfo.DataBean.PayArrBean> payLogBeanList;
    public BidsOrderStatusAdapter(Context context, List<?> datas) {
        super(context,datas);
        this.context = context;
        // Keeps the same list object that was passed to the parent. The cast is unchecked, so
        // every element must be a PayArrBean, or reading a row fails when it is bound.
        this.payLogBeanList = (List<BidsOrderDetailInfo.DataBean.PayArrBean>) datas;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_fkstatus,parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The upper connector is hidden only on the first row, so nothing leads into the top of
        // the timeline.
        if(position == 0){
            viewHolder.viewLine1.setVisibility(View.GONE);
        }else {
            viewHolder.viewLine1.setVisibility(View.VISIBLE);
        }

        // The lower connector is hidden when there is at most one record, and otherwise only on
        // the last row. With three records, rows 0 and 1 show it and row 2 does not.
        if (payLogBeanList.size() <= 1){
            viewHolder.viewLine.setVisibility(View.GONE);
        }else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            if (payLogBeanList.size()-1 == position){
                viewHolder.viewLine.setVisibility(View.GONE);
            }else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tvTime.setText(TimeGMTUtile.stampToDate(payLogBeanList.get(position).getPay_time()));
        viewHolder.tvMoney.setText("¥"+payLogBeanList.get(position).getPay_amount());
        // Pay status 1 is shown as a partial payment, and every other value is shown as full
        // payment.
        if (payLogBeanList.get(position).getPay_status() == 1){
            viewHolder.tvZfStatus.setText("部分支付");
        }else {
            viewHolder.tvZfStatus.setText("全部付款");
        }
        viewHolder.tvZfWay.setText(payLogBeanList.get(position).getPay_name());
        // Only the last row sets a 20-pixel bottom margin on its second layout, which leaves space
        // under the end of the timeline.
        if (position == payLogBeanList.size()-1){
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) viewHolder.llTwo.getLayoutParams();
            lParams.bottomMargin = 20;
            viewHolder.llTwo.setLayoutParams(lParams);
        }else {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) viewHolder.llTwo.getLayoutParams();
            lParams.bottomMargin = viewHolder.llTwoBottomMargin;
            viewHolder.llTwo.setLayoutParams(lParams);
        }
        // The proof image is shown only when its path is neither null nor empty. The path is
        // appended to a fixed host prefix and loaded with 10-pixel rounded corners.
        if (!( payLogBeanList.get(position).getPay_cert_admin() == null ||  "".equals(payLogBeanList.get(position).getPay_cert_admin()))){
            LogUtil.e("---url---"+payLogBeanList.get(position).getPay_cert_admin());
            viewHolder.imgFkIcon.setVisibility(View.VISIBLE);
            String imageUrl = "https://supply.example"+payLogBeanList.get(position).getPay_cert_admin();
            Glide.with(context).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(viewHolder.imgFkIcon);
        }else {
            viewHolder.imgFkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views, which ButterKnife fills in from the item layout when the holder is
     * constructed.
     */
    class ViewHolder extends XBaseAdapter.BaseViewHolder{
        @BindView(R.id.ll_one)
        RelativeLayout llOne;
        @BindView(R.id.ll_two)
        LinearLayout llTwo;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.view_line1)
        View viewLine1;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_zf_status)
        TextView tvZfStatus;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_zf_way)
        TextView tvZfWay;
        @BindView(R.id.iv_quan)
        ImageView ivQuan;
        @BindView(R.id.iv_fk_icon)
        RoundedImageView imgFkIcon;
        int llTwoBottomMargin;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            llTwoBottomMargin = ((RelativeLayout.LayoutParams) llTwo.getLayoutParams()).bottomMargin;
        }
    }
}
