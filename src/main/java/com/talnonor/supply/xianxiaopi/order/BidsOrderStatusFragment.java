/*
 * Shows the payment records of one bidding order together with the order amount. The order id
 * travels in the fragment arguments. initFragment binds the views, builds an empty list and an
 * adapter, and asks the presenter for the order detail. When the detail arrives, onSuccess fills
 * the shared list and the amount label.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.BidsOrderDetailInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

public class BidsOrderStatusFragment extends BaseFragment implements OrderView.View {
    @BindView(R.id.xr_fk_status)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.tv_ordermoney)
    TextView tvOrderMoney;

    private OrderView.Presenter presenter;
    private BidsOrderStatusAdapter adapter;
    private List<BidsOrderDetailInfo.DataBean.PayArrBean> payLogBeanList;
    private int order_id;

    /**
     * Creates the fragment with the order id stored under "order_id", which is the key
     * initFragment reads back, so the two strings must match.
     */
    public static BidsOrderStatusFragment newInstance(int id){
        Bundle bundle = new Bundle();
        BidsOrderStatusFragment bachOrderStatusFragment = new BidsOrderStatusFragment();
        bachOrderStatusFragment.setArguments(bundle);
        bundle.putInt("order_id",id);
        LogUtil.e("====orderid=1==="+id);
        return bachOrderStatusFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bids_order_fk_status;
    }

    @Override
    protected void initFragment() {
        unbinder = ButterKnife.bind(this,rootView);
        presenter = new OrderPresenter(context,this);
        payLogBeanList = new ArrayList<>();
        // The adapter receives the same list instance that onSuccess later fills, so adding to
        // payLogBeanList and notifying is enough to refresh the rows.
        adapter = new BidsOrderStatusAdapter(context,payLogBeanList);
        adapter.setIsAnimate(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setAdapter(adapter);
        // Without arguments, no request is sent and the list stays empty.
        if (getArguments()!= null){
            order_id = getArguments().getInt("order_id");
            LogUtil.e("=====收货状态====");
            presenter.biddingorderOrderInfo(order_id);
        }

    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Only the order-detail result is handled, and any other operation reported by the
        // presenter is ignored here.
        if (operation.equals(BaseOperation.BIDS_ORDER_DETAIL)){
            BidsOrderDetailInfo bidsOrderDetailInfo = (BidsOrderDetailInfo) data;
            // The records are appended to the list the adapter reads rather than replacing it.
            payLogBeanList.addAll(bidsOrderDetailInfo.getData().getPay_arr());
            adapter.notifyDataSetChanged();
            if (tvOrderMoney != null) {
                tvOrderMoney.setText("¥"+(bidsOrderDetailInfo.getData().getSupplier_amount()));
            }
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
