/*
 * Shows the area filter's regions as one row of text each, naming the row after its region name.
 * It keeps the caller's list reference, so entries the caller adds or clears appear after a notify
 * call.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class FindGoodsAreaAdapter extends XBaseAdapter {
    private List<AuthAreaInfo.DataBean.ProvinceBean> datas;
    private Context context;
    private String idStr = "";
    public FindGoodsAreaAdapter(Context context, List<AuthAreaInfo.DataBean.ProvinceBean> datas) {
        super(context, datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one holder type, which is why onBindViewHolder can cast without
        // checking.
        return new ViewHolder(setLayout(R.layout.new_textview, parent));
    }


    public void setId(String id) {
        this.idStr = id;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        List<AuthAreaInfo.DataBean.ProvinceBean> data = datas;

        // Colour is set on every bind because recycled rows keep whatever colour was set on them
        // before.
        viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.text_black));
        // Position indexes the caller's list directly, so the list must not shrink between notify
        // and bind.
        viewHolder.tvContent.setText(data.get(position).getRegion_name());
    }

    class ViewHolder extends BaseViewHolder {

        private TextView tvContent;
        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.textview);
        }
    }
}
