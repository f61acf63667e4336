/*
 * Shows a list of image path strings through the BaseQuickAdapter library, inflating the layout id
 * passed to the constructor for each row. For each row, convert logs the path and loads it into
 * the row's img_big view after the fixed host prefix. The default icon shows while loading and
 * replaces any image that fails.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<String ,BaseViewHolder> {

    public ImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        LogUtil.e("====imgadapter===="+item);
        // The layout given to the constructor must contain an ImageView with the id img_big.
        ImageView img = (ImageView) helper.getView(R.id.img_big);
        // The path is appended to the host prefix without a separator, so each item must supply
        // whatever path follows the host.
        Glide.with(mContext).load("http://resource.example" + item)
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon).dontAnimate().into(img);
    }
}
