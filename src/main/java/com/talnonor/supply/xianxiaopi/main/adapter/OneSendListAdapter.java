/*
 * Binds a list of goods entries to rows of the item_substitute layout. Each row shows an image
 * loaded through Glide, the name, a price prefixed with a yen sign, a unit, a place and a
 * cumulative sales count. The list passed to the constructor is kept as the row source, so callers
 * change rows by mutating that same list and then notifying the adapter.
 */
package com.talnonor.supply.xianxiaopi.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OneSendListAdapter extends XBaseAdapter {

    private Context context;
    /**
     * Same list object that was handed to the superclass; every bind reads the entry at the row
     * position from it.
     */
    private List<GoodListInfo.DataBeanX.DataBean> dataBeanList;

    public OneSendListAdapter(Context context, List<?> data) {
        super(context, data);
        this.context = context;
        dataBeanList = (List<GoodListInfo.DataBeanX.DataBean>) data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_substitute, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        final ViewHolder holder = (ViewHolder) viewHolder;

        // Glide loads the image URL asynchronously; if loading fails, the thumb shows a
        // transparent colour instead of an error picture.
        Glide.with(context).load(dataBeanList.get(position).getGoods_img()).
                error(android.R.color.transparent).into(holder.img);
        holder.tvName.setText(dataBeanList.get(position).getGoods_name());
        // Price is the yen sign followed by the raw value, so a value of 12.5 renders as ¥12.5.
        holder.tvMoney.setText("¥" + dataBeanList.get(position).getPrice_jy());
        holder.tvUnit.setText(dataBeanList.get(position).getUnit_jy());
        holder.tvLocation.setText(dataBeanList.get(position).getPlace());
        // Label for cumulative sales, followed by the count as returned by the entry.
        holder.tvSales.setText("累计销量：" + dataBeanList.get(position).getSales_num());

    }

    class ViewHolder extends BaseViewHolder {
        RoundedImageView img;
        TextView tvName;
        TextView tvMoney;
        TextView tvUnit;
        TextView tvLocation;
        TextView tvSales;

        /**
         * Each view is looked up once per holder, so binding a row only sets content.
         */
        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_substitute_thumb_iv);
            tvName=view.findViewById(R.id.item_substitute_name_tv);
            tvMoney=view.findViewById(R.id.item_substitute_money_tv);
            tvUnit=view.findViewById(R.id.item_substitute_unit_tv);
            tvLocation=view.findViewById(R.id.item_substitute_location_tv);
            tvSales=view.findViewById(R.id.item_substitute_sales_tv);
        }
    }

}
