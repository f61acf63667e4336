/*
 * Shows one rounded image per path in item_buy_pj_img rows. Each path is appended to the image
 * host prefix and loaded with Glide into the row's WlshRoundImageView.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.util.WlshRoundImageView;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

/**
 * The pictures of one review; paths are relative to the image host.
 */
public class BuyPjImgAdapter extends XBaseAdapter {

    private List<String> datas;

    public BuyPjImgAdapter(Context context, List<?> mDatas) {
        super(context, mDatas);
        // Same list object handed to XBaseAdapter, so the base class and this cast view read the
        // same items.
        this.datas = (List<String>) mDatas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_buy_pj_img, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The prefix is joined without a separator, so stored paths must carry their own leading
        // slash: "/a.jpg" is appended unchanged after the host.
        Glide.with(mContext).load("http://img.example" + datas.get(position)).into(((ViewHolder) holder).ivContentImg);
    }

    class ViewHolder extends BaseViewHolder {
        WlshRoundImageView ivContentImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ivContentImg = itemView.findViewById(R.id.iv_content_img);
        }
    }
}
