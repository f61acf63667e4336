/*
 * Shows the receipt side of a bidding order. initFragment binds the views, creates an
 * OrderPresenter with this fragment as its view and requests the same order detail as the info
 * page, using the "order_id" argument. onSuccess turns the order status into a receipt label and,
 * from status 4 upward, also fills in price, quantity, amount and remarks.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.BidsOrderDetailInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.R;

public class BidsOrderReceiveFragment extends BaseFragment implements OrderView.View{
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    Unbinder unbinder;

    private int order_id;
    private OrderView.Presenter presenter;

    public static BidsOrderReceiveFragment newInstance(int orderid){
        Bundle bundle = new Bundle();
        BidsOrderReceiveFragment fragment = new BidsOrderReceiveFragment();
        // The Bundle is attached before the id is put into it; the fragment holds this same
        // Bundle, so the id still reaches getArguments.
        fragment.setArguments(bundle);
        bundle.putInt("order_id",orderid);
        LogUtil.e("====orderid=1==="+orderid);
        return fragment;
    }

    @Override
    protected void initFragment() {
        unbinder = ButterKnife.bind(this,rootView);
        presenter = new OrderPresenter(context,this);
        // Without arguments, no request is made and every field stays empty.
        if (getArguments()!=null){
            order_id = getArguments().getInt("order_id");
            LogUtil.e("=====收货状态====");
            presenter.biddingorderOrderInfo(order_id);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bids_order_receive;
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation type, Object models) {
        // Replies for any other operation type are ignored.
        if (type.equals(BaseOperation.BIDS_ORDER_DETAIL)){
            BidsOrderDetailInfo info = (BidsOrderDetailInfo) models;
            tvTime.setText(info.getData().getReceive_time());
            int order_status = info.getData().getOrder_status();
            LogUtil.e("===order_status==="+order_status);
            // Statuses 2 to 7 map to: awaiting shipment, awaiting receipt, received at full price,
            // received at a discount, received at reduced quantity, rejected. Any other value
            // leaves the label unchanged.
            if (order_status == 2) {
                tvMode.setText("待发货");
            } else if (order_status == 3) {
                tvMode.setText("待收货");
            } else if (order_status == 4) {
                tvMode.setText("全价收货");
            } else if (order_status == 5) {
                tvMode.setText("折价收货");
            } else if (order_status == 6) {
                tvMode.setText("折量收货");
            } else if (order_status == 7) {
                tvMode.setText("拒收");
            }
            // Price, quantity, amount and remarks are filled only for statuses 4 and above; below
            // that only the mode label set above shows.
            if (order_status>=4){
                // Builds text such as "3.5元/kg" from a price of 3.5 and a unit of "kg".
                tvPrice.setText(info.getData().getPrice()+"元/"+info.getData().getGoods_unit());
                // The "" prefix makes the value a String, so setText cannot take an int and read
                // it as a resource id.
                tvNum.setText(""+info.getData().getTotal_number());
                tvTotalMoney.setText(info.getData().getSupplier_amount()+"元");
                LogUtil.e("===remarks==="+info.getData().getOrder_file());
                tvRemarks.setText(info.getData().getOrder_file());
            }

        }
    }

    /**
     * Failures leave the fields as they were.
     */
    @Override
    public void onFail(BaseOperation type, String msg) {

    }
}
