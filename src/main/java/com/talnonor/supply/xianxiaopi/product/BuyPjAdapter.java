/*
 * Turns a list of buyer-review entries into rows that show a round avatar, the user name, time and
 * text, and a three-column grid of review images. The constructor keeps the caller's list itself
 * through a cast, not a copy. Rows therefore show whatever the owner puts into that list before it
 * calls notifyDataSetChanged.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.BuyPjInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class BuyPjAdapter extends XBaseAdapter {
    private Context context;
    private List<BuyPjInfo.DataBeanX.DataBean> dataBeanList;


    public BuyPjAdapter(Context context, List<?> datas) {
        super(context, datas);
        this.context = context;
        // This cast is unchecked, so a list with another element type fails only later, when
        // onBindViewHolder reads an entry.
        dataBeanList = (List<BuyPjInfo.DataBeanX.DataBean>) datas;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_buy_pj, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The avatar address is a fixed prefix joined to the entry's head_img path. CircleCrop
        // then crops the loaded image to a circle.
        String url = "http://img.example" + dataBeanList.get(position).getHead_img();
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());//圆形
        Glide.with(context).load(url).apply(options).into(viewHolder.ivIcon);
        viewHolder.tvName.setText(dataBeanList.get(position).getUser_name());
        viewHolder.tvTime.setText(dataBeanList.get(position).getAdd_time());
        viewHolder.tvContent.setText(dataBeanList.get(position).getContent());
        // The image grid is only bound when images exist, and is hidden when this row has none.
        if (dataBeanList.get(position).getImages() != null) {
            viewHolder.xrBuyPjImg.setVisibility(View.VISIBLE);
            // A new image adapter and a new grid layout manager are made on each bind, because a
            // recycled holder may now show a different entry.
            BuyPjImgAdapter buyPjImgAdapter = new BuyPjImgAdapter(context, dataBeanList.get(position).getImages());
            viewHolder.xrBuyPjImg.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            viewHolder.xrBuyPjImg.setAdapter(buyPjImgAdapter);
        } else {
            // GONE is used rather than INVISIBLE, so a row with no images takes no space.
            viewHolder.xrBuyPjImg.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.xr_buy_pj_img)
        XRecyclerView xrBuyPjImg;

        public ViewHolder(View v) {
            super(v);
            // ButterKnife fills the @BindView fields below from the row view.
            ButterKnife.bind(this, v);
        }
    }
}
