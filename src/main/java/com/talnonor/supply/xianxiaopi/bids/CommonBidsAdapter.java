/*
 * Shows a list of bidding records in a recycler list, one item_home_page_bidsmanagement row per
 * record. The constructor passes the list to the base adapter and keeps a typed reference to the
 * same list object. onCreateViewHolder inflates a row and wraps it in the inner ViewHolder, whose
 * fields are filled at construction, and onBindViewHolder copies the record at the given position
 * into those fields. A status code picks a label and a color, the first goods image is loaded with
 * rounded corners, and the remaining fields take the record's text.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class CommonBidsAdapter extends XBaseAdapter {
    private Context context;
    /**
     * This is the same list the base class holds, cast without a check, so an element of another
     * type fails only when onBindViewHolder reads it.
     */
    List<UserBiddingListInfo.DataBeanX.DataBean> dataList;
    private int type;

    public CommonBidsAdapter(Context context, List<?> list, int type) {
        super(context, list);
        this.context = context;
        this.dataList = (List<UserBiddingListInfo.DataBeanX.DataBean>) list;
        this.type = type;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_home_page_bidsmanagement, parent));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The base adapter's binding runs first, and the row's fields are then filled from the
        // record.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTime.setText("开标时间：" + dataList.get(position).getOpen_time());
        // Example: status 20 gives 待开标 in red #fe5555, and 30 gives 未中标 in grey #909090. Any code
        // other than 10, 20 or 30, including 0, falls to 中标 in red. Every branch sets a color, so
        // a recycled row never keeps the color of an earlier record.
        int status = dataList.get(position).getStatus();
        if (status == 10) {
            viewHolder.tvStatus.setText("待支付");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#fe5555"));
        } else if (status == 20) {
            viewHolder.tvStatus.setText("待开标");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#fe5555"));
        } else if (status == 30) {
            viewHolder.tvStatus.setText("未中标");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#909090"));
        } else {
            viewHolder.tvStatus.setText("中标");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#fe5555"));
        }
        List<String> list = dataList.get(position).getGoods_img_list();
        // With an empty list any pending load is cleared and the default icon is shown; a null
        // list throws here.
        if (list.size() > 0) {
            // Only the first image is shown, and its path is appended to the fixed host prefix.
            // The placeholder shows while the image loads, dontAnimate turns off the transition,
            // and RoundedCorners(20) rounds the bitmap with a 20 pixel radius.
            Glide.with(context).load("http://resource.example" + list.get(0))
                    .placeholder(R.mipmap.default_icon).dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(viewHolder.imgTitle);
        } else {
            // Rows are reused, so without this clear a request started for an earlier record could
            // finish later and replace the default icon.
            Glide.with(context).clear(viewHolder.imgTitle);
            viewHolder.imgTitle.setImageResource(R.mipmap.default_icon);
        }
        viewHolder.tvBidName.setText(dataList.get(position).getBidding_name());
        // Both tvBidType and tvGoodsName show goods_name.
        viewHolder.tvBidType.setText(dataList.get(position).getGoods_name());
        // The total is concatenated after a yuan sign, so a total of 1200 reads ¥1200.
        viewHolder.tvTotal.setText("¥" + dataList.get(position).getTotal());
        viewHolder.tvGrade.setText(dataList.get(position).getLevel());
        viewHolder.tvGoodsName.setText(dataList.get(position).getGoods_name());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_home_page_icon)
        ImageView imgTitle;
        @BindView(R.id.tv_bid_name)
        TextView tvBidName;
        @BindView(R.id.tv_bid_type)
        TextView tvBidType;

        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
