/*
 * Shows a list of image paths as thumbnails and opens a large view of an image when it is tapped.
 * Each path is appended to a fixed host prefix, and that full address is used both for loading the
 * thumbnail and for the dialog.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.WlshRoundImageView;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class OrderWlshImgAdapter extends XBaseAdapter {

    private List<String> datas;

    private Context context;

    public OrderWlshImgAdapter(Context context, List<?> mDatas) {
        super(context, mDatas);
        this.context = context;
        this.datas = (List<String>) mDatas;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_buy_pj_img, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The stored strings are paths only; a null entry becomes the text null at the end of the
        // address.
        final String url = "http://img.example"+datas.get(position);
        Glide.with(context).load(url).into(viewHolder.ivContentImg);
        viewHolder.ivContentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to be built with an Activity context; otherwise
                // the tap throws ClassCastException.
                DialogBottomUtils.showBigDialog((Activity) context,url);
            }
        });

    }

    class ViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_content_img)
        WlshRoundImageView ivContentImg;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
