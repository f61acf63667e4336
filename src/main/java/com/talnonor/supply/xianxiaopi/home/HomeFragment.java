/*
 * Builds the home screen as a two-column staggered list and fills its sections through a chain of
 * presenter requests, where each successful response handled in onSuccess starts the next one. The
 * order is banners, then the bidding list, then the home index (nav, ad and category blocks), then
 * a page of newest goods. Pull-to-refresh resets page to 1 and restarts the whole chain, while
 * load-more asks only for the next newest-goods page. The page field is shared by refresh,
 * load-more and the chain, and only a newest-goods response moves it forward. Failures from any
 * step only log and stop both indicators.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.BannerBean;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.homeentity.HomeBean;
import com.talnonor.supply.commonlibrary.info.homeentity.NewGoodsBean;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.home.adapter.HomeAdapter;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView.View {
    /**
     * Gains one marker per non-empty block in a home-index response, in the order function, ad,
     * bidding, category.
     */
    private List<HomeBean.DataBean.MoudleTypeBean> typeBeans = new ArrayList<>();
    /**
     * Accumulates newest goods across pages and is cleared only when a page-1 response arrives, so
     * load-more appends and refresh replaces.
     */
    private List<NewGoodsBean.DataBeanX.DataBean> newestBeans = new ArrayList<>();
    RecyclerView recyclerView;
    RefreshLoadMoreLayout refreshLayout;
    RelativeLayout rlSearch;  //搜索
    private HomeAdapter adapter;
    private int page = 1;                 //请求的页数
    private int totalPage;
    private HomeView.Presenter presenter;
    /**
     * Created in initView and replaced by each bidding response before the home index is
     * requested.
     */
    private List<BuyBidsListInfo.DataBeanX.DataBean> biddingList;

    /**
     * The order matters: initView finds the views and creates the presenter, initAdapter needs
     * recyclerView and refreshLayout, and getData needs both the adapter and the presenter.
     */
    @Override
    protected void initFragment() {
        initView();      //初始化控件
        initAdapter();
        initData();      //初始化数据
        getData();       // 获取数据
        initListener();  //初始化监听
    }

    private void initView() {
        biddingList = new ArrayList<>();
        recyclerView =(RecyclerView) rootView.findViewById(R.id.xr_home);
        refreshLayout = (RefreshLoadMoreLayout) rootView.findViewById(R.id.refreshLayout);
        // The presenter's constructor calls setPresenter with itself, so this field ends up
        // holding the same instance either way.
        presenter = new HomePresenter(context, this);
        rlSearch = (RelativeLayout) rootView.findViewById(R.id.fragment_home_search_iv);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("tag", "home");
                intent.putExtra("is_search_order", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the adapter's section types and then asks for banners; every later request is issued
     * from onSuccess.
     */
    private void getData() {
        adapter.cleanTypeBean();
        presenter.getBanner();
    }


    private void initAdapter() {
        adapter = new HomeAdapter(context);
        recyclerView.setAdapter(adapter);
        // Uses two vertical columns; the custom manager changes only the smooth-scroll speed.
        recyclerView.setLayoutManager(new MyStaggerGrildLayoutManger(getActivity(), 2, StaggeredGridLayoutManager.VERTICAL));
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                // Reset before getData so the bidding request and the first newest-goods request
                // both use page 1, and the goods branch then drops old results.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // page 已在上一次请求成功后指向下一页
                presenter.getNewestGoods(page);
            }
        });
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }


    private void initData() {

    }

    private void initListener() {

    }


    @Override
    public void setPresenter(HomeView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Each branch handles one response and then issues the next request, so a failure at any
        // step ends the chain there.
        if (operation.equals(BaseOperation.BANNER)) {
            List<BannerBean.DataBean> beanList = ((BannerBean) data).getData();
            // A list of exactly two banners is appended to itself, so [A, B] becomes [A, B, A, B];
            // any other count is passed on unchanged.
            if (beanList.size() == 2) {
                beanList.addAll(beanList);
            }
            adapter.setBannerBeans(beanList);
            adapter.notifyDataSetChanged();
            // Requests the bidding list with sort type 1, type and city 0 and an empty keyword, at
            // the current page.
            presenter.getBuyBiddingList(page, 1, 0, 0, "");
        } else if (operation.equals(BaseOperation.BIDDING_LIST)) {
            BuyBidsListInfo lists = (BuyBidsListInfo) data;
            biddingList.clear();
            // Clearing before adding means repeated refreshes replace the list instead of growing
            // it.
            biddingList.addAll(lists.getData().getData());
            presenter.homeIndex();
        } else if (operation.equals(BaseOperation.HOMEINDEX)) {
            HomeBean homeBean = (HomeBean) data;
            if (null != homeBean) {
                // Each block is added only when its list is non-null and non-empty, and the order
                // of these checks fixes the order of the markers.
                if (null != homeBean.getData().getNav_list() && homeBean.getData().getNav_list().size() > 0) {
                    typeBeans.add(new HomeBean.DataBean.MoudleTypeBean("function"));
                    List<HomeBean.DataBean.NavListBean> funcs = homeBean.getData().getNav_list();
                    // An extra entry labelled 全部 is appended to the end of the nav list before the
                    // list goes to the adapter.
                    funcs.add(new HomeBean.DataBean.NavListBean("全部"));
                    adapter.setFunctionBeans(funcs);
                }

                if (null != homeBean.getData().getAd_list() && homeBean.getData().getAd_list().size() > 0) {
                    typeBeans.add(new HomeBean.DataBean.MoudleTypeBean("ad"));
                    adapter.setAdBeans(homeBean.getData().getAd_list());
                }
                if (null != biddingList && biddingList.size() > 0) {
                    typeBeans.add(new HomeBean.DataBean.MoudleTypeBean("bidding"));
                    // At most two bidding entries reach the adapter; with five entries, subList(0,
                    // 2) passes the first two.
                    if (biddingList.size() > 2) {
                        adapter.setBidding(biddingList.subList(0, 2));
                    } else {
                        adapter.setBidding(biddingList);
                    }
                }

                if (null != homeBean.getData().getGoods_type_list() && homeBean.getData().getGoods_type_list().size() > 0) {
                    typeBeans.add(new HomeBean.DataBean.MoudleTypeBean("category"));
                    adapter.setCategoryBeans(homeBean.getData().getGoods_type_list());
                }
                presenter.getNewestGoods(page);
            }
        } else if (operation.equals(BaseOperation.NEWGOODS)) {
            // Page 1 means a first load or a refresh, so earlier results are dropped before the
            // new ones are appended.
            if (page == 1)
                newestBeans.clear();
            NewGoodsBean newGoodsBean = (NewGoodsBean) data;
            List<NewGoodsBean.DataBeanX.DataBean> newGoodsBeans = newGoodsBean.getData().getData();
            totalPage = newGoodsBean.getData().getLast_page();
            // Advances only while pages remain. With page 1, last_page 3 and current_page "1",
            // page becomes 2. Once page reaches last_page it stays as it is and
            // stopLoadMore(false) is called.
            if (page < totalPage) {
                page = Integer.valueOf(newGoodsBean.getData().getCurrent_page()) + 1;
                refreshLayout.setCanLoadMore(true);
            } else {
                refreshLayout.stopLoadMore(false);
            }
            newestBeans.addAll(newGoodsBeans);
            adapter.setNewestGoodsLists(newestBeans);
            // Only adapter position 5 is refreshed here, not the whole list.
            adapter.notifyItemChanged(5);
            // Both indicators are stopped whichever gesture started the request.
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        // Failures are logged and the refresh and load-more indicators are stopped.
        LogUtil.e("---onFail--" + msg);
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
    }
}
