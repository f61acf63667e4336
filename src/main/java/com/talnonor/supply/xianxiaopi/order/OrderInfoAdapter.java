/*
 * Shows order goods as rows, one per list item. Each new row's holder binds its views with
 * ButterKnife, and onBindViewHolder fills the grade from the item's format info and the quantity
 * from its goods number.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.OrderDetailInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class OrderInfoAdapter extends XBaseAdapter {
    private List<OrderDetailInfo.DataBean.GoodsBean> goodsBeanList;
    private Context context;

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_spe)
        TextView tvSpe;
        @BindView(R.id.tv_num)
        TextView tvNum;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list given to the superclass is kept here cast to goods items; the cast is unchecked, so
     * an item of another type fails only when it is read during bind.
     */
    public OrderInfoAdapter(Context context, List<?> dataList) {
        super(context, dataList);
        this.context = context;
        goodsBeanList = (List<OrderDetailInfo.DataBean.GoodsBean>) dataList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setLayout inflates the goods row layout for the given parent.
        return new ViewHolder(setLayout(R.layout.item_order_info_good_detail, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The superclass bind runs first, then the row's own text is set.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvGrade.setText(goodsBeanList.get(position).getFormat_info());
        // Adding the number to an empty string turns it into text for display.
        viewHolder.tvNum.setText("" + (goodsBeanList.get(position).getGoods_number()));
    }
}
