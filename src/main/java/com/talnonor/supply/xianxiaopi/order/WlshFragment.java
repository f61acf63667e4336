/*
 * Shows the delivery list for one order in an XRecyclerView under a fixed header. newInstance
 * stores the order id in the arguments. initFragment reads that id, creates the presenter and
 * adapter, and requests the list. The presenter answers through onSuccess, which refills the list
 * the adapter reads and then notifies the adapter.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.OrderWlshInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流送货
 */
public class WlshFragment extends BaseFragment implements OrderView.View{

    @BindView(R.id.xr_order_wlsh)
    XRecyclerView xRWlsh;
    private int order_id; //订单的id
    private OrderWlshAdapter wlshAdapter;
    private List<OrderWlshInfo.DataBean.DataBeanX> dataBeanXList;
    private OrderView.Presenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_wl_sh;
    }

    @Override
    protected void initFragment() {
        ButterKnife.bind(this,rootView);
        // Without arguments, order_id stays 0 and the request is still made with it.
        if(getArguments() != null){
            order_id = getArguments().getInt("order_id");
        }
        presenter = new OrderPresenter(context,this);
        // The list is created before initAdapter because the adapter keeps this same list, and
        // later updates edit it in place rather than replacing it.
        dataBeanXList = new ArrayList<>();
        initAdapter();
        //获取物流送货列表
        presenter.getWlshList(order_id);

    }

    public static WlshFragment newInstance(int order_id){
        Bundle bundle = new Bundle();
        WlshFragment wlshFragment = new WlshFragment();
        bundle.putInt("order_id",order_id);
        wlshFragment.setArguments(bundle);
        return wlshFragment;
    }


    private void initAdapter(){
        wlshAdapter = new OrderWlshAdapter(context,dataBeanXList);
        wlshAdapter.setIsAnimate(false);
        // The parent is passed only so the header's layout params resolve, and false keeps inflate
        // from attaching the header because addHeaderView adds it later.
        View view = LayoutInflater.from(context).inflate(R.layout.head_wlsh,(ViewGroup)xRWlsh.getParent(),false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRWlsh.setLayoutManager(linearLayoutManager);
        xRWlsh.setAdapter(wlshAdapter);  //设置适配器
        xRWlsh.addHeaderView(view);

    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object o) {
        if(operation.equals(BaseOperation.ORDER_WLSH)){
            OrderWlshInfo info = (OrderWlshInfo) o;
            // Clearing the list and then appending every item replaces the old rows, so repeated
            // loads do not duplicate them.
            if(dataBeanXList != null){
                dataBeanXList.clear();
            }

            for(int i = 0 ; i < info.getData().getData().size();i++){
                dataBeanXList.add(info.getData().getData().get(i));
            }


            wlshAdapter.notifyDataSetChanged();


        }

    }

    @Override
    public void onFail(BaseOperation operation, String s) {
        // Failures are ignored, so any rows from an earlier load stay on screen.
        if(operation.equals(BaseOperation.ORDER_WLSH)){
            //获取物流送货失败
        }
    }
}
