/*
 * Renders a vertical timeline of logistics and after-sales entries. Each row shows the time,
 * content and reply text, draws connector lines except at the ends of the list, and hosts a nested
 * three-column grid of that entry's images.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.OrderWlshInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.product.OrderWlshImgAdapter;

import java.util.List;

//物流售后
public class OrderWlshAdapter extends XBaseAdapter {

    /**
     * This is the same list object handed to the base adapter, so changes the caller makes to it
     * are seen here. The unchecked cast assumes it holds DataBeanX items.
     */
    private List<OrderWlshInfo.DataBean.DataBeanX> dataBeanXList;
    private Context context;

    public OrderWlshAdapter(Context context, List<?> data) {
        super(context, data);
        this.context = context;
        dataBeanXList = (List<OrderWlshInfo.DataBean.DataBeanX>) data;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(setLayout(R.layout.item_order_wlsh, parent));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The upper connector is hidden on the first row and the lower one on the last, so a
        // single-entry list shows neither. With 3 rows, row 0 lacks the top line, row 2 lacks the
        // bottom line, and row 1 shows both.
        if (position == 0) {
            viewHolder.viewLine1.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine1.setVisibility(View.VISIBLE);
        }
        if (position == (dataBeanXList.size() - 1)) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTime.setText(dataBeanXList.get(position).getAdd_time());
        viewHolder.tvTitle.setText(dataBeanXList.get(position).getContent());
        viewHolder.tvContent.setText(dataBeanXList.get(position).getReply());
        // A fresh image adapter and GridLayoutManager are created on every bind, so a recycled
        // holder never keeps the previous entry's images.
        OrderWlshImgAdapter orderWlshImgAdapter = new OrderWlshImgAdapter(context, dataBeanXList.get(position).getImages());
        viewHolder.xRWlshImg.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        viewHolder.xRWlshImg.setAdapter(orderWlshImgAdapter);

    }

     /**
      * The fields are filled by ButterKnife.bind in the constructor, through the matching
      * ViewBinding class.
      */
     class ViewHolder extends BaseViewHolder {
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.view_line1)
        View viewLine1;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.xr_order_wlsh_img)
        XRecyclerView xRWlshImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
