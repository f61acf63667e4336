/*
 * Shows a list of SendTypeBean items as single text rows in an XBaseAdapter-based list, each row
 * showing the item's content in black.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.SendTypeBean;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class FindGoodsSendTypeAdapter extends XBaseAdapter {

    /**
     * The same list is handed to the superclass, so binding by position here matches the item
     * count the base adapter reports.
     */
    private List<SendTypeBean> datas;
    private String idStr="";
    private Context context;



    public FindGoodsSendTypeAdapter(Context context,List<SendTypeBean> datas) {
        super(context, datas);
        this.datas=datas;
        this.context=context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same plain text layout.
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
        // Base-class binding runs before this row's text and colour are set.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder=(ViewHolder)holder;

        // The colour is set again on every bind because holders are reused, so a colour left on a
        // recycled row does not carry over.
        viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.text_black));
        viewHolder.tvContent.setText(datas.get(position).getContent());
    }
}
