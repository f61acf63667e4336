/*
 * Shows each third-level category's type name in a grid cell and reports a tap on that name to the
 * listener set through setOnClickName, with the row position, the name and the category id. The
 * constructor's list is passed to XBaseAdapter and also kept here under its element type, so both
 * hold the same list object.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

/**
 * The third-level categories of one second-level category; a tap reports the name and id.
 */
public class ProductTypeListGrideAdapter extends XBaseAdapter {

    private List<ProductTypeInfo.DataBean.ChildBeanX.ChildBean> datas;
    private OnClickName onClickName;

    public ProductTypeListGrideAdapter(Context context, List<?> datas) {
        super(context, datas);
        // The cast is unchecked, so it is not verified here: a list of another element type fails
        // only when onBindViewHolder reads an element as a ChildBean.
        this.datas = (List<ProductTypeInfo.DataBean.ChildBeanX.ChildBean>) datas;
    }

    public void setOnClickName(OnClickName onClickName) {
        this.onClickName = onClickName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_product_type_grid, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // XBaseAdapter's own binding for the row runs first, and then the name is filled in.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTypeName.setText(datas.get(position).getType_name());
        // Only the name TextView takes the tap, not the whole cell. The position captured is the
        // one from this holder's latest bind.
        viewHolder.tvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickName.clickName(position, datas.get(position).getType_name(), datas.get(position).getType_id());
            }
        });
    }

    public interface OnClickName {
        /**
         * type_id_three receives getType_id() of the tapped row.
         */
        void clickName(int pos, String name, int type_id_three);
    }

    class ViewHolder extends BaseViewHolder {
        TextView tvTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
