/*
 * Binds order summaries to rows of a list and routes taps on a row to a detail screen. Each row
 * shows the order number, a label, a goods image loaded with Glide, the total amount, the product
 * name, the contract number, and the production time and status. Order type 4 is treated
 * differently throughout: it shows goods_place instead of the goods name, gets a red label when it
 * is not an after-sale order, shows an extra send-goods action, and opens BidsOrderDetailActivity
 * instead of OrderDetailActivity. The send-goods tap does not navigate; it posts a MessageEvent on
 * the default EventBus carrying the order id, for a subscriber elsewhere to handle.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.info.AboutOrderInfo;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageOrderAdapter extends XBaseAdapter {

    private Context context;
    /**
     * Same list instance handed to the superclass, cast to the order type; it is read on every
     * bind and again inside the click listeners.
     */
    List<AboutOrderInfo.DataBean.Order> orderList;

    public HomePageOrderAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
        orderList = (List<AboutOrderInfo.DataBean.Order>) list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_home_page_order, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Read once per bind and captured by the click listeners below, so they use the type the
        // row had when it was bound.
        final int order_type = orderList.get(position).getOrder_type();
        viewHolder.tvOrderId.setText("订单编号：" + orderList.get(position).getOrder_sn());
        // An after-sale order (is_after equal to 1) shows its label whatever its type. Only
        // otherwise does type 4 get its own red label; other types get an empty label.
        viewHolder.tvIfAfterOrder.setTextColor(viewHolder.ifAfterOrderColors);
        if (orderList.get(position).getIs_after() == 1) {
            viewHolder.tvIfAfterOrder.setText("售后单");
        } else {
            viewHolder.tvIfAfterOrder.setText("");
            if (order_type == 4) {
                viewHolder.tvIfAfterOrder.setText("招标");
                viewHolder.tvIfAfterOrder.setTextColor(Color.parseColor("#fe5555"));

            }
        }
        // The goods image path is appended to a fixed host prefix before Glide loads it into the
        // row.
        String imgUrl = "http://xxp.example" + orderList.get(position).getGoods_img();
        Glide.with(context)
                .load(imgUrl)
                .into(viewHolder.ivOrder);

        // Type 4 shows goods_place on the title line and, while it waits for shipping (status 2),
        // the send-goods button. Every other type shows the goods name and hides the button,
        // which has to be set explicitly because rows are reused between positions.
        if (order_type == 4) {
            viewHolder.tvGoodOrder.setText(orderList.get(position).getGoods_place());
            viewHolder.tv_sendgood.setVisibility(orderList.get(position).getOrder_status() == 2 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.tvGoodOrder.setText(orderList.get(position).getGoods_name());
            viewHolder.tv_sendgood.setVisibility(View.GONE);
        }


        viewHolder.tv_money_total.setText( "¥"+orderList.get(position).getSupplier_amount());
        viewHolder.tv_product_name.setText( orderList.get(position).getGoods_name());

        viewHolder.tvContractNum.setText(String.valueOf(orderList.get(position).getContract_sn()));
        // A production time of "0" is shown as blank rather than as a literal zero.
        if (orderList.get(position).getContral_time().equals("0")) {
            viewHolder.tvCpTime.setText("");
        } else {
            viewHolder.tvCpTime.setText(orderList.get(position).getContral_time());
        }
        viewHolder.tvCpStatus.setText(orderList.get(position).getContral_msg());
        // Both this text and the whole row open the same detail screen, with the order id as the
        // order_id extra; the target activity depends on the captured order type.
        viewHolder.tvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (order_type == 4) {
                    intent.setClass(context, BidsOrderDetailActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                } else {
                    intent.setClass(context, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                }
                context.startActivity(intent);
            }
        });
        viewHolder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (order_type == 4) {
                    intent.setClass(context, BidsOrderDetailActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                } else {
                    intent.setClass(context, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                }
                context.startActivity(intent);

            }
        });


        // Posts an event named OrderFragmentSendgood with the order id instead of handling the
        // action here; whichever subscriber matches that name does the work.
        viewHolder.tv_sendgood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("OrderFragmentSendgood",orderList.get(position).getOrder_id()));
            }
        });

    }

    /**
     * Holder whose fields ButterKnife.bind fills; every id below must exist in the
     * item_home_page_order layout.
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
        @BindView(R.id.tv_home_page_contract_num)
        TextView tvContractNum;
        @BindView(R.id.tv_home_page_cp_time)
        TextView tvCpTime;
        @BindView(R.id.tv_home_page_cp_status)
        TextView tvCpStatus;
        @BindView(R.id.tv_home_page_see_order)
        TextView tvSeeOrderDetail;
        @BindView(R.id.ll_order)
        LinearLayout llOrder;
        @BindView(R.id.rl_zt)
        RelativeLayout rlZt;
        @BindView(R.id.tv_img)
        TextView tvImg;


        @BindView(R.id.tv_home_page_total)
        TextView tv_money_total;
        @BindView(R.id.tv_home_page_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_home_page_send_good)
        TextView tv_sendgood;
        ColorStateList ifAfterOrderColors;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ifAfterOrderColors = tvIfAfterOrder.getTextColors();
        }
    }
}
