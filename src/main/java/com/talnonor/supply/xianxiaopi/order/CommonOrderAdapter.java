/*
 * Fills the rows of an order list from a list of AboutOrderInfo order entries. onCreateViewHolder
 * inflates item_common_order into a ViewHolder whose fields ButterKnife binds. onBindViewHolder
 * reads the entry at the row's position and sets its texts, the visibility of its three action
 * buttons and their click handlers. Order type 4 rows take their own branch for labels, buttons
 * and detail screen. Clicks either start a detail or shipping activity, call sendGoods on the
 * hosting CommonOrderActivity, or show a toast, depending on order type and status.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.AboutOrderInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class CommonOrderAdapter extends XBaseAdapter {
    /**
     * Holds the same list that is passed to the superclass, cast to orders; every bind and click
     * reads entries from it by position.
     */
    List<AboutOrderInfo.DataBean.Order> orderList;
    private Context context;
    private int type;

    /**
     * The list is cast unchecked, so its elements must be Order instances, or the getters used
     * during binding fail with ClassCastException.
     */
    public CommonOrderAdapter(Context ctx, List<?> list,int type) {
        super(ctx, list);
        context = ctx;
        orderList = (List<AboutOrderInfo.DataBean.Order>) list;
        this.type=type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return new ViewHolder(setLayout(R.layout.item_common_order, viewGroup));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvOrderId.setText("订单编号：" + orderList.get(position).getOrder_sn());
        // Rows are recycled, so the status color is reset to the color captured when the holder
        // was created. Without this, a row that once showed the red bid label would keep red text.
        viewHolder.tvIfAfterOrder.setTextColor(viewHolder.defaultStatusColors);
        // Label precedence works as follows. is_after 1 gives the after-sales label; otherwise
        // order type 4 gives the red bid label; otherwise the label is empty. A status of -1 then
        // overrides the text with the expired label, keeping any red set just before, for example
        // on an expired type 4 row.
        if (orderList.get(position).getIs_after() == 1) {
            viewHolder.tvIfAfterOrder.setText("售后单");
        } else {
            viewHolder.tvIfAfterOrder.setText("");
            if (orderList.get(position).getOrder_type() == 4) {
                viewHolder.tvIfAfterOrder.setText("招标");
                viewHolder.tvIfAfterOrder.setTextColor(Color.parseColor("#fe5555"));
            }
        }
        if (orderList.get(position).getOrder_status() == -1) {
            viewHolder.tvIfAfterOrder.setText("已失效");
            // INVISIBLE rather than GONE keeps the space of the button bar, so expired rows keep
            // the same height.
            viewHolder.rlBottonBtns.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rlBottonBtns.setVisibility(View.VISIBLE);
        }
        int order_status = orderList.get(position).getOrder_status();
        // For type 4 rows the join and see buttons are hidden, and send is shown only at status 2.
        // The name line shows goods_place instead of goods_name.
        if (orderList.get(position).getOrder_type() == 4) {
            LogUtil.e("=====招标订单===="+position);
            viewHolder.tvJoinCp.setVisibility(View.GONE);
            viewHolder.tvSeeOrder.setVisibility(View.GONE);
            if (order_status == 2) {
                viewHolder.tvSendGood.setVisibility(View.VISIBLE);
            } else  {
                viewHolder.tvSendGood.setVisibility(View.GONE);
            }
            viewHolder.tvGoodOrder.setText(orderList.get(position).getGoods_place());
        } else {
            viewHolder.tvGoodOrder.setText(orderList.get(position).getGoods_name());
            // For other types, status 1 shows only join, status 2 shows send and see, and any
            // other status, -1 included, shows only see. Each branch sets all three buttons so
            // that a recycled row keeps no leftover visibility.
            if (order_status == 1) {  //待合同
                viewHolder.tvJoinCp.setVisibility(View.VISIBLE);
                viewHolder.tvSendGood.setVisibility(View.GONE);
                viewHolder.tvSeeOrder.setVisibility(View.GONE);
            } else if (order_status == 2) { //待发货
                viewHolder.tvJoinCp.setVisibility(View.GONE);
                viewHolder.tvSendGood.setVisibility(View.VISIBLE);
                viewHolder.tvSeeOrder.setVisibility(View.VISIBLE);
            } else {        //已发货
                LogUtil.e("=====已发货订单====="+position);
                viewHolder.tvJoinCp.setVisibility(View.GONE);
                viewHolder.tvSendGood.setVisibility(View.GONE);
                viewHolder.tvSeeOrder.setVisibility(View.VISIBLE);
            }
        }
        // The handlers capture the position given at bind time and read the entry through it when
        // clicked.
        viewHolder.tvSeeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Type 4 opens BidsOrderDetailActivity and any other type opens
                // OrderDetailActivity; both get the entry's order_id.
                if (orderList.get(position).getOrder_type() == 4) {
                    intent.setClass(context, BidsOrderDetailActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                } else {
                    intent.setClass(context, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                }
                context.startActivity(intent);
            }
        });
        viewHolder.tvSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 4 hands shipping to the hosting activity, which requires context to be a
                // CommonOrderActivity. Type 1 opens SendGoodInfoActivity with order_id. Any other
                // type only shows a short toast message.
                if (orderList.get(position).getOrder_type() == 4) {
                    ((CommonOrderActivity) context).sendGoods(orderList.get(position).getOrder_id());
                } else {
                    if (orderList.get(position).getOrder_type() == 1) {
                        Intent intent = new Intent(context, SendGoodInfoActivity.class);
                        intent.putExtra("order_id", orderList.get(position).getOrder_id());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context,"一件代发订单发货请在PC端上传物流单号列表完成",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        viewHolder.tvJoinCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same detail screen as see does, adding is_from_order set to true.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", orderList.get(position).getOrder_id());
                intent.putExtra("is_from_order",true);
                context.startActivity(intent);
            }
        });

        // The entry's image path is appended to a fixed host prefix. Glide loads the result into
        // ivOrder with corners rounded by a 10 pixel radius.
        String url = "http://shop.example" + orderList.get(position).getGoods_img();
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(viewHolder.ivOrder);

        // The amount is prefixed with a yen sign. contract_sn is passed through String.valueOf, so
        // a numeric value such as 0 appears as the text "0".
        viewHolder.tv_money_total.setText("¥" + orderList.get(position).getSupplier_amount());
        viewHolder.tv_product_name.setText(orderList.get(position).getGoods_name());
        viewHolder.tvContractNum.setText(String.valueOf(orderList.get(position).getContract_sn()));
        // A contral_time of exactly "0" is shown as blank; any other string is shown unchanged.
        if (orderList.get(position).getContral_time().equals("0")) {
            viewHolder.tvCpTime.setText("");
        } else {
            viewHolder.tvCpTime.setText(orderList.get(position).getContral_time());
        }

        // An empty contral_msg hides the status view. Both branches set visibility because the row
        // may be recycled.
        if (orderList.get(position).getContral_msg().equals("")) {
            viewHolder.tvCpStatus.setVisibility(View.GONE);
        } else {
            viewHolder.tvCpStatus.setVisibility(View.VISIBLE);
            viewHolder.tvCpStatus.setText(orderList.get(position).getContral_msg());
        }
    }

    /**
     * Holds the row's views; the constructor fills the annotated fields through the generated
     * binding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_home_page_order_num)
        TextView tvOrderId;
        @BindView(R.id.tv_home_page_order_status)
        TextView tvIfAfterOrder;
        @BindView(R.id.iv_home_page_icon)
        ImageView ivOrder;
        @BindView(R.id.tv_good_name)
        TextView tvGoodOrder;
        @BindView(R.id.tv_good_address)
        TextView tvGoodAddress;
        @BindView(R.id.tv_home_page_contract_num)
        TextView tvContractNum;
        @BindView(R.id.tv_home_page_cp_time)
        TextView tvCpTime;
        @BindView(R.id.tv_home_page_cp_status)
        TextView tvCpStatus;
        @BindView(R.id.tv_home_page_join_cp)
        TextView tvJoinCp;
        @BindView(R.id.tv_home_page_send_good)
        TextView tvSendGood;
        @BindView(R.id.tv_home_page_see_order)
        TextView tvSeeOrder;
        @BindView(R.id.rl_botton_btns)
        RelativeLayout rlBottonBtns;
        @BindView(R.id.rl_zt)
        RelativeLayout tvZt;
        @BindView(R.id.tv_img)
        TextView tvImg;
        @BindView(R.id.tv_home_page_total)
        TextView tv_money_total;
        @BindView(R.id.tv_home_page_product_name)
        TextView tv_product_name;
        /**
         * Text colors of the status label as inflated, restored at the start of each bind.
         */
        ColorStateList defaultStatusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the next line, since tvIfAfterOrder stays null until
            // bound.
            ButterKnife.bind(this, itemView);
            // Captured here, before any bind has changed the label's color, so the baseline is
            // always the layout's own color.
            defaultStatusColors = tvIfAfterOrder.getTextColors();
        }
    }
}
