/*
 * Lists the orders of one category with pull-to-refresh and paging, and lets the caller ship a
 * bidding order. The "order_type" intent extra picks the title and the first argument passed to
 * the presenter's aboutOrder, together with an optional order number. Every load ends in
 * onSuccess, which replaces or appends to the shared order list depending on mRequestType. Refresh
 * and a successful shipment both reset to page 1, while load-more advances mPageCurrent until it
 * reaches the last page the server reported.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AboutOrderInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的订单
 */
public class CommonOrderActivity extends BaseActivity implements OrderView.View,XRecyclerView.LoadingListener{
    @BindView(R.id.xr_common_order)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.noOrderLl)
    LinearLayout noOrderLl;
    /**
     * The adapter displays this list, which is only cleared and added to and never replaced, so
     * the adapter keeps seeing the same instance.
     */
    private List<AboutOrderInfo.DataBean.Order> orderList;
    private CommonOrderAdapter commonOrderAdapter;

    private int orderType;
    private int loadCount;
    /**
     * lastPage stays 0 until the first result arrives, so a load-more before then goes straight to
     * the no-more state.
     */
    private int lastPage;
    private String order_sn;
    private int type;
    /**
     * mPageCurrent is the page last requested. mRequestType records whether the next result
     * replaces the list (1) or is appended to it (2).
     */
    private int mPageCurrent = 1;
    private int mRequestType = 1;
    private List<String> datas = new ArrayList<>();
    private OrderView.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(value = {R.id.iv_back})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initData() {
        presenter = new OrderPresenter(this,this);
        orderType = getIntent().getIntExtra("order_type",0);
        order_sn = getIntent().getStringExtra("order_sn");
        // Only types 0 to 4 and 7 are recognised, and any other value leaves the title unchanged
        // and sends no request. This first request passes 0 as the page, while refreshes pass 1.
        if(orderType == 0){
            tvTitle.setText("搜索订单");
            presenter.aboutOrder(0,order_sn,0);
        }else if(orderType == 1){
            tvTitle.setText("批发新订单");
            presenter.aboutOrder(1,order_sn,0);
        }else if(orderType == 2){
            tvTitle.setText("一件代发新订单");
            presenter.aboutOrder(2,order_sn,0);
        }else if(orderType == 3){
            tvTitle.setText("出品中订单");
            presenter.aboutOrder(3,order_sn,0);
        }else if(orderType == 4){
            tvTitle.setText("已发货订单");
            presenter.aboutOrder(4,order_sn,0);
        }else if(orderType == 7){
            tvTitle.setText("招标新订单");
            presenter.aboutOrder(7,order_sn,0);
        }
        orderList = new ArrayList<>();

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);

        commonOrderAdapter = new CommonOrderAdapter(this,orderList,orderType);
        commonOrderAdapter.setIsAnimate(false);
        LinearLayoutManager linearLayoutManager_menu_head = new LinearLayoutManager(this);
        linearLayoutManager_menu_head.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager_menu_head);
        xRecyclerView.setAdapter(commonOrderAdapter);
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // A successful shipment shows the server message and reloads page 1, so the list is
        // rebuilt with the shipped order's new state.
        if (operation.equals(BaseOperation.BIDS_ORDER_SEND)){
            CommonNoDataInfo commonNoDataInfo = (CommonNoDataInfo) data;
            showMessage(commonNoDataInfo.getMsg());
            mRequestType = 1;
            mPageCurrent = 1;
            if(orderType == 0){
                presenter.aboutOrder(0, order_sn,1);
            }else if(orderType == 1){
                presenter.aboutOrder(1, order_sn,1);
            }else if(orderType == 2){
                presenter.aboutOrder(2, order_sn,1);
            }else if(orderType == 3){
                presenter.aboutOrder(3, order_sn,1);
            }else if(orderType == 4){
                presenter.aboutOrder(4, order_sn,1);
            }else if(orderType == 7){
                presenter.aboutOrder(7, order_sn, 1);
            }
        }
        if (operation.equals(BaseOperation.ABOUT_ORDER)){
            AboutOrderInfo aboutOrderInfo = (AboutOrderInfo) data;
            // Any result not marked as load-more clears the list first, so a refresh or reload
            // never duplicates rows.
            if (mRequestType != 2){
                orderList.clear();
            }
            loadCount = aboutOrderInfo.getData().getTotal();
            lastPage = aboutOrderInfo.getData().getLast_page();
            orderList.addAll(aboutOrderInfo.getData().getData());
            commonOrderAdapter.notifyDataSetChanged();
            // The empty-state panel appears only when the list is still empty after this result
            // has been merged.
            if (orderList.size() == 0){
                noOrderLl.setVisibility(View.VISIBLE);
            }else {
                noOrderLl.setVisibility(View.GONE);
            }
            // Both spinners are stopped because this same callback ends both refreshes and page
            // loads.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {
        showMessage(message);
        if (operation.equals(BaseOperation.ABOUT_ORDER)){
            // A failed load-more gives back the page it advanced past, so the next try requests it again.
            if (mRequestType == 2){
                mPageCurrent--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        mRequestType = 1;
        mPageCurrent = 1;
        if(orderType == 0){
            presenter.aboutOrder(0, order_sn,1);
        }else if(orderType == 1){
            presenter.aboutOrder(1, order_sn,1);
        }else if(orderType == 2){
            presenter.aboutOrder(2, order_sn,1);
        }else if(orderType == 3){
            presenter.aboutOrder(3, order_sn,1);
        }else if(orderType == 4){
            presenter.aboutOrder(4, order_sn,1);
        }else if(orderType == 7){
            presenter.aboutOrder(7, order_sn, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with mPageCurrent 1 and lastPage 3, two load-more calls request pages 2 and
        // 3, and a third finds 3 < 3 false and marks the list fully loaded. mPageCurrent is
        // advanced before the request, so it counts pages requested, not pages received.
        if (mPageCurrent < lastPage){
            mRequestType = 2;
            if(orderType == 0){
                presenter.aboutOrder(0, order_sn,++mPageCurrent);
            }else if(orderType == 1){
                presenter.aboutOrder(1, order_sn,++mPageCurrent);
            }else if(orderType == 2){
                presenter.aboutOrder(2, order_sn,++mPageCurrent);
            }else if(orderType == 3){
                presenter.aboutOrder(3, order_sn,++mPageCurrent);
            }else if(orderType == 4){
                presenter.aboutOrder(4, order_sn,++mPageCurrent);
            }else if(orderType == 7){
                presenter.aboutOrder(7, order_sn, ++mPageCurrent);
            }
        }else {
            xRecyclerView.noMoreLoading();
        }
    }

    /**
     * 招标订单发货
     */
    public void sendGoods(int id) {
        // The result comes back through onSuccess as BIDS_ORDER_SEND, which then reloads page 1 of
        // the current category.
        LogUtil.e("====发货====");
        presenter.biddingorderDeliverGoods(id);
    }
}
