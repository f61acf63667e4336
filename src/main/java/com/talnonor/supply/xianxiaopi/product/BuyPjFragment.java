/*
 * Shows the buyer reviews for one product as a paged list, fetched through ProductPresenter ten
 * entries at a time. initFragment reads goods_id, requests page one and sets up a list with
 * pull-to-refresh and load-more. Results come back through onSuccess and onFail. mRequestType
 * records the kind of the pending request: 1 is a refresh, whose result replaces the entries, and
 * 2 is a load more, whose result is appended. mPageCurrent and lastPage decide when load more
 * stops.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.BuyPjInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家评价
 */
public class BuyPjFragment extends BaseFragment implements ProductView.View, XRecyclerView.LoadingListener {
    @BindView(R.id.xr_buy_pj)
    XRecyclerView xRBuyPj;
    private List<BuyPjInfo.DataBeanX.DataBean> dataBeanList;
    private ProductView.Presenter presenter;
    private int goods_id;
    private BuyPjAdapter buyPjAdapter;
    private int mPageCurrent = 1;
    private int loadCount;
    private int lastPage;
    private int mRequestType = 1;

    /**
     * goods_id is put into the bundle after setArguments. It still arrives, because the fragment
     * holds the same Bundle object.
     */
    public static BuyPjFragment newInstance(int goods_id) {
        Bundle bundle = new Bundle();
        BuyPjFragment buyPjFragment = new BuyPjFragment();
        buyPjFragment.setArguments(bundle);
        bundle.putInt("goods_id", goods_id);
        return buyPjFragment;
    }

    @Override
    protected void initFragment() {


        if (getArguments() != null) {

            // Without arguments goods_id stays 0, and reviews are requested for that id.
            goods_id = getArguments().getInt("goods_id");
        }
        // The views must be bound here, before any of the xRBuyPj setup below.
        ButterKnife.bind(this, rootView);
        presenter = new ProductPresenter(context, this);
        presenter.getBuyPjList(goods_id, 1, 10);
        xRBuyPj.setRefreshProgressStyle(22);//设置刷新样式
        xRBuyPj.setLoadingMoreProgressStyle(7);

        xRBuyPj.setArrowImageView(R.mipmap.icon_font_downgrey);//设置刷新箭头图标
        xRBuyPj.setItemAnimator(XRecyclerView.ItemType.FadeInLeft); //设置Item默认动画
        xRBuyPj.setPullRefreshEnabled(true); //开启下拉刷新
        xRBuyPj.setLoadingMoreEnabled(true); //开启加载更多
        xRBuyPj.setLoadingListener(this); //开启数据刷新监听事件
        // The adapter receives this same list object, so onSuccess only changes the list and then
        // notifies.
        dataBeanList = new ArrayList<>();
        initAdapter();

    }

    private void initAdapter() {
        buyPjAdapter = new BuyPjAdapter(context, dataBeanList);
        buyPjAdapter.setIsAnimate(false);//取消adapter的动画效果
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向排列
        xRBuyPj.setLayoutManager(linearLayoutManager);
        xRBuyPj.setAdapter(buyPjAdapter);
    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        if (operation.equals(BaseOperation.BUY_PJ)) {
            BuyPjInfo buyPjInfo = (BuyPjInfo) result;
            // The first load and each refresh (type 1) replace the old entries, and a load more
            // (type 2) appends to them.
            if (mRequestType != 2) {
                dataBeanList.clear();
            }
            loadCount = buyPjInfo.getData().getTotal();
            // lastPage is the page number from the server that onLoadMore compares against.
            lastPage = buyPjInfo.getData().getLast_page();
            dataBeanList.addAll(buyPjInfo.getData().getData());
            buyPjAdapter.notifyDataSetChanged();
            xRBuyPj.refreshComplete();
            // Both indicators are stopped here, because this one handler serves both refresh and
            // load more.
            xRBuyPj.loadMoreComplete();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {
        // A failure ends both indicators, and a failed load more steps mPageCurrent back so the
        // same page is requested again.
        if (operation.equals(BaseOperation.BUY_PJ)) {
            if (mRequestType == 2) {
                mPageCurrent -= 1;
            }
            xRBuyPj.refreshComplete();
            xRBuyPj.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        // mRequestType stays 2 after a load more until the next refresh sets it back to 1.
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.getBuyPjList(goods_id, 1, 10);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 1 with last_page 3, two load mores request pages 2 and 3, and a
        // third calls noMoreLoading. Until the first response arrives lastPage is 0, so load more
        // stops at once.
        if (mPageCurrent < lastPage) {
            mRequestType = 2;
            mPageCurrent += 1;
            presenter.getBuyPjList(goods_id, mPageCurrent, 10);
        } else {
            xRBuyPj.noMoreLoading();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_buy_pj;
    }
}
