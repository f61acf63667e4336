/*
 * Shows product categories from a ProductTypeInfo reply as single text rows in an
 * XBaseAdapter-based list, each row showing the category's type name in black.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class FindGoodsTypeAdapter extends XBaseAdapter {

    /**
     * Shared with the superclass, so positions passed to onBindViewHolder index straight into this
     * list.
     */
    private List<ProductTypeInfo.DataBean> datas;
    private String idStr="";
    private Context context;

    public FindGoodsTypeAdapter(Context context, List<ProductTypeInfo.DataBean> datas) {
        super(context, datas);
        this.datas=datas;
        this.context=context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the same text layout whatever the view type.
        return new ViewHolder(setLayout(R.layout.textview,parent));
    }

    class ViewHolder extends BaseViewHolder{

        private TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            tvContent=(TextView) view.findViewById(R.id.textview);
        }
    }

    /**
     * Stores the string in idStr.
     */
    public void setId(String idStr) {
        this.idStr=idStr;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base adapter binds first, then the text and colour are applied.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder=(ViewHolder)holder;
        // Only a local alias for datas; no copy is made.
        List<ProductTypeInfo.DataBean> types= datas;
        // Reset on each bind because recycled holders may carry a colour from an earlier row.
        viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.text_black));
        viewHolder.tvContent.setText(types.get(position).getType_name());
    }
}
