/*
 * Shows category names in a popup list: each row inflates item_product_pop and displays the
 * type_name of the DataBean at its position. The constructor's list is held both by XBaseAdapter
 * and here under a DataBean cast, so row text comes from the same items the base class holds.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

/**
 * The category filter popup: one row per category name; taps go to the item click listener.
 */
public class ProductTypePopAdapter extends XBaseAdapter {

    private List<ProductTypeInfo.DataBean> datas;

    public ProductTypePopAdapter(Context context, List<?> mDatas) {
        super(context, mDatas);
        this.datas = (List<ProductTypeInfo.DataBean>) mDatas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_product_pop, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first, then the row text is taken from the same position in datas.
        super.onBindViewHolder(holder, position);
        ((ViewHolder) holder).tvProductName.setText(datas.get(position).getType_name());
    }

    /**
     * Holds the name TextView, looked up once per inflated row and reused on each rebind.
     */
    class ViewHolder extends BaseViewHolder {
        TextView tvProductName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
        }
    }
}
