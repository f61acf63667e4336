/*
 * Fills home page bidding rows from a list of bidding records. The list handed to the base adapter
 * is also kept here with a typed cast. onCreateViewHolder inflates item_home_page_bidsmanagement
 * and builds the inner ViewHolder, which binds its fields at once. onBindViewHolder then writes
 * the record at the position into them. Unlike CommonBidsAdapter it takes no type and changes only
 * the status text, not its color.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomePageBidsManagementAdapter extends XBaseAdapter {
    private Context context;
    List<UserBiddingListInfo.DataBeanX.DataBean> dataList;

    public HomePageBidsManagementAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
        this.dataList = (List<UserBiddingListInfo.DataBeanX.DataBean>) list;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same row layout as CommonBidsAdapter, so iv_home_page_icon in that layout
        // must also work as a RoundedImageView.
        return new ViewHolder(setLayout(R.layout.item_home_page_bidsmanagement, parent));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTime.setText("开标时间：" + dataList.get(position).getOpen_time());
        int status = dataList.get(position).getStatus();
        // Example: status 10 reads 待支付, and any code other than 10, 20 or 30 reads 中标. The text
        // color is never set here, so it stays as the layout defines it.
        if (status == 10) {
            viewHolder.tvStatus.setText("待支付");
        } else if (status == 20) {
            viewHolder.tvStatus.setText("待开标");
        } else if (status == 30) {
            viewHolder.tvStatus.setText("未中标");
        } else {
            viewHolder.tvStatus.setText("中标");
        }
        List<String> list = dataList.get(position).getGoods_img_list();
        // An empty list shows the placeholder; a null list throws.
        if (list.size() > 0) {
            // The first image path is appended to the fixed host prefix and loaded with a
            // placeholder, no transition and a 20 pixel rounded-corner transform.
            Glide.with(context).load("http://resource.example" + list.get(0))
                    .placeholder(R.mipmap.default_icon).dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(viewHolder.imgTitle);
        } else {
            // A reused row may still have a request running for an earlier record, so that request
            // is cleared before the default icon is set.
            Glide.with(context).clear(viewHolder.imgTitle);
            viewHolder.imgTitle.setImageResource(R.mipmap.default_icon);
        }
        viewHolder.tvBidName.setText(dataList.get(position).getBidding_name());
        // tvBidType and tvGoodsName both receive goods_name.
        viewHolder.tvBidType.setText(dataList.get(position).getGoods_name());
        viewHolder.tvTotal.setText("¥" + dataList.get(position).getTotal());
        viewHolder.tvGrade.setText(dataList.get(position).getLevel());
        viewHolder.tvGoodsName.setText(dataList.get(position).getGoods_name());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        /**
         * The layout view bound here must be a RoundedImageView, or binding fails when the holder
         * is created.
         */
        @BindView(R.id.iv_home_page_icon)
        RoundedImageView imgTitle;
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
