/*
 * Shows a product's info entries as numbered rows, each with a title, text and a rounded image,
 * with divider lines between rows. The first row hides its top line, and the last row hides its
 * bottom line and gets extra space under its image. Other rows restore the values from the layout,
 * which each holder records once when it is created.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.ProductInfo;
import com.talnonor.supply.commonlibrary.util.WlshRoundImageView;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class ProductCpAdapter extends XBaseAdapter {

    /**
     * This is the same list the fragment clears and refills; it is read again on every bind.
     */
    private List<ProductInfo.DataBean.ContralBean> contralBeanList;

    private Context context;


    public ProductCpAdapter(Context context, List<?> mDatas) {
        super(context, mDatas);
        this.context = context;
        this.contralBeanList = (List<ProductInfo.DataBean.ContralBean>) mDatas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_product_cp, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only row 0 hides the top divider, so the list does not start with a line.
        if (position == 0){
            viewHolder.viewLine1.setVisibility(View.GONE);
        }else {
            viewHolder.viewLine1.setVisibility(View.VISIBLE);
        }
        if (position == contralBeanList.size() - 1){
            // The last row gets a 20 pixel bottom margin; other rows restore the layout's own margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ivImg.getLayoutParams();
            layoutParams.bottomMargin = 20;
            viewHolder.ivImg.setLayoutParams(layoutParams);
        }else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ivImg.getLayoutParams();
            // The saved value undoes the 20 pixel margin a recycled holder may still carry from
            // having been the last row.
            layoutParams.bottomMargin = viewHolder.defaultBottomMargin;
            viewHolder.ivImg.setLayoutParams(layoutParams);
        }
        if (contralBeanList.size() > 0) {
            if (position == contralBeanList.size() - 1){
                viewHolder.viewLine.setVisibility(View.GONE);
            }else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            // Titles are numbered from 1: position 0 with msg Size shows 1.Size.
            viewHolder.tvTitle.setText((position + 1) + "." + contralBeanList.get(position).getMsg());
            viewHolder.tvContent.setText(contralBeanList.get(position).getDes());
            // RoundedCorners(20) rounds the loaded bitmap with a 20 pixel corner radius before it
            // is shown.
            Glide.with(context).load(contralBeanList.get(position).getDes_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(viewHolder.ivImg);
        }

    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_img)
        WlshRoundImageView ivImg;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.view_line1)
        View viewLine1;
        /**
         * Bottom margin of the image as set by the layout, read once when the holder is created so
         * that binds can restore it.
         */
        int defaultBottomMargin;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This must come after ButterKnife.bind, since ivImg is null until then.
            defaultBottomMargin = ((LinearLayout.LayoutParams) ivImg.getLayoutParams()).bottomMargin;
        }
    }
}
