/*
 * Renders each payment-log entry of an order as one row of a vertical timeline list. The
 * constructor keeps the same list object that the fragment later clears and refills, so rows
 * reflect whatever the fragment put there before it calls notifyDataSetChanged. For each position,
 * binding chooses which connector lines to show, writes the time, amount, status and payment
 * method, and loads an optional payment-certificate image with Glide when a path is present.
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
import com.talnonor.supply.commonlibrary.info.FkStatusInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class FkStatusAdapter extends XBaseAdapter {

    /**
     * Same list instance that is passed to the superclass, cast to the element type; because the
     * caller mutates it in place, its size is read fresh on every bind.
     */
    private List<FkStatusInfo.DataBean.PayLogBean> payLogBeanList;
    private Context context;

    public FkStatusAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
        payLogBeanList = (List<FkStatusInfo.DataBean.PayLogBean>) list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_fkstatus, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The upper connector line is hidden on the first row, so the timeline has no line above
        // its first entry.
        if (position == 0) {
            viewHolder.viewLine1.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine1.setVisibility(View.VISIBLE);
        }
        // The lower connector is hidden when there is at most one entry, or on the last row; for
        // example, with 3 entries positions 0 and 1 show it and position 2 hides it.
        if (payLogBeanList.size() <= 1) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            if (payLogBeanList.size() - 1 == position) {
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tvTime.setText(payLogBeanList.get(position).getPay_time());
        viewHolder.tvMoney.setText("¥" + payLogBeanList.get(position).getPay_amount());
        // Status code "1" shows the partial-payment label; any other value, including an empty
        // string, shows the full-payment label.
        if (payLogBeanList.get(position).getPay_status().equals("1")) {
            viewHolder.tvZfStatus.setText("部分支付");
        } else {
            viewHolder.tvZfStatus.setText("全部付款");
        }
        viewHolder.tvZfWay.setText(payLogBeanList.get(position).getPay_name());
        // Only the last row sets llTwo's bottom margin to 20, in raw pixels, since LayoutParams
        // margins are pixel values; other rows get back the margin from the layout.
        if (position == payLogBeanList.size() - 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.llTwo.getLayoutParams();
            params.bottomMargin = 20;
            viewHolder.llTwo.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.llTwo.getLayoutParams();
            params.bottomMargin = viewHolder.defaultBottomMargin;
            viewHolder.llTwo.setLayoutParams(params);
        }

        // Both null and empty certificate paths hide the image. Otherwise the path is appended to
        // a fixed host prefix and loaded with corners rounded by 10 pixels.
        if (payLogBeanList.get(position).getPay_cert_admin() == null || "".equals(payLogBeanList.get(position).getPay_cert_admin())) {
            viewHolder.imgFkIcon.setVisibility(View.GONE);
        } else {
            LogUtil.e("---url---" + payLogBeanList.get(position).getPay_cert_admin());
            viewHolder.imgFkIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("https://xxp.example" + payLogBeanList.get(position).getPay_cert_admin())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(viewHolder.imgFkIcon);
        }

    }
    /**
     * Holder whose view fields ButterKnife.bind fills from the item_fkstatus layout.
     */
    class ViewHolder extends BaseViewHolder {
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
        ImageView imgFkIcon;
        int defaultBottomMargin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBottomMargin = ((RelativeLayout.LayoutParams) llTwo.getLayoutParams()).bottomMargin;
        }
    }
}
