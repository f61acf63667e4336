/*
 * Shows a paged list of bidding projects that can be narrowed by three dropdown filters (sort
 * order, product category, region) and a search keyword. Every reload path follows the same steps:
 * cancel the adapter's countdown timer, reset page to 1, clear dataBeanList, then ask the
 * presenter for the list, using getBuyBiddingList when no token is stored and getBiddingList
 * otherwise. Load-more only increments page before asking. Results come back through onSuccess and
 * onFail, keyed by BaseOperation; these append rows, toggle the empty view, restart the countdown
 * and stop the refresh spinners. The paging and filter fields (page, mRequestType, sort_type,
 * type_id, city_id, keyword) are shared by all of these paths and by the EventBus handler.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.SendTypeBean;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsAreaAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsSendTypeAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsTypeAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the bids presenter and as the collect callback of the row adapter, so both
 * network results and row taps come back into this fragment.
 */
public class NewBidsMarketFragment extends BaseFragment implements View.OnClickListener, BidsView.View, BiddingProjectListAdapter.CollectListener {
    private XRecyclerView lvShunxu;
    private XRecyclerView lvtype;
    private XRecyclerView lvArea;
    private RecyclerView xRecyclerView;
    private LinearLayout noBidLl;

    private TextView tvAll, tvArea, tvSendWay;
    private TextView tvSearch;

    private RefreshLoadMoreLayout refreshLayout;

    private BidsView.Presenter presenter;

    private Drawable drawableUp, drawableDown;
    private List<ProductTypeInfo.DataBean> datas;
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceDatas;
    private List<SendTypeBean> sendTypeBeans;
    private FindGoodsTypeAdapter adaptertype;
    private FindGoodsAreaAdapter adapterArea;
    private FindGoodsSendTypeAdapter adapterSendType;
    private String send_type;
    private GoodsListArgs bean;
    /**
     * Read by onSuccess and onFail to decide whether an empty or failed response should step page
     * back.
     */
    private int mRequestType = 1;//1刷新 2加载更多
    //新发标、即将开标、

    private int sort_type = 1;//1新发标排序 2即将开标
    /**
     * type_id and city_id start at 0 and change only when an entry is picked in the category or
     * region dropdown; the region list's leading entry carries region_id 0.
     */
    private int type_id;
    private int city_id;
    private String keyword = "";
    /**
     * Tapping the header whose list is already open finds the same value here and collapses that
     * list instead of reopening it.
     */
    private int currentListType = -1;//-1未展开 0发标排序 1全部分类 2产地筛选
    private int page = 1;
    private int limit = 10;
    private int lastPage;
    private BiddingProjectListAdapter adapter;
    /**
     * Set to true at the end of initAdapter; onSuccess restarts the row countdown only when it is
     * set.
     */
    private boolean canCoutdown;
    /**
     * The same list instance is handed to the row adapter, and item clicks and collection() index
     * into it by position, so it must stay in step with what the adapter shows.
     */
    private List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList;

    @Override
    protected int getContentView() {
        return R.layout.activity_bidding_project_list;
    }

    /**
     * Order matters: initData must create dataBeanList before initAdapter hands it to the adapter
     * and fires the first request, and the views must be found before any listener or adapter
     * touches them.
     */
    @Override
    protected void initFragment() {
        EventBus.getDefault().register(this);

        presenter = new NewBidsPresenter(context, this);

        datas = new ArrayList<>();
        provinceDatas = new ArrayList<>();
        sendTypeBeans = new ArrayList<>();
        drawableUp = this.getResources().getDrawable(R.mipmap.ic_triangle_up);
        drawableDown = this.getResources().getDrawable(R.mipmap.ic_triangle_down);

        // setCompoundDrawables draws a drawable using its own bounds, so these bounds (21 by 12
        // px) are needed or the header arrows would not appear.
        drawableUp.setBounds(0, 0, 21, 12);
        drawableDown.setBounds(0, 0, 21, 12);
        lvShunxu = rootView.findViewById(R.id.lv_sendtype);
        lvtype = rootView.findViewById(R.id.lv_area);
        lvArea = rootView.findViewById(R.id.lv_type);
        xRecyclerView = (RecyclerView) rootView.findViewById(R.id.xr_bids);
        noBidLl = rootView.findViewById(R.id.noBidLl);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        tvAll = rootView.findViewById(R.id.fragment_goodslist_all_tv);
        tvArea = rootView.findViewById(R.id.fragment_goodslist_producing_area_tv);
        tvSendWay = rootView.findViewById(R.id.fragment_goodslist_shunxu_tv);
        // The back button and the editable search box are hidden; tvSearch is shown instead as a
        // tap target that opens SearchActivity.
        rootView.findViewById(R.id.img_back).setVisibility(View.GONE);
        tvSearch = rootView.findViewById(R.id.title_search_tv);
        rootView.findViewById(R.id.title_search_et).setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setHint("输入招标项目名称");

        initData();
        setListenter();
        initRefresh();

        initAdapter();

    }

    /**
     * Both callbacks cancel the countdown before the list changes; refresh also drops any search
     * keyword, so a pull-to-refresh always shows the unsearched list under the current filters.
     */
    private void initRefresh() {
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                adapter.cancelTimer();
                page = 1;//首页
                mRequestType = 1;
                keyword = "";
                tvSearch.setText("");

                dataBeanList.clear();
                adapter.notifyDataSetChanged();

                // A missing or empty stored token is treated as logged out; the same check picks
                // between the two presenter calls wherever the list is requested.
                String token = ShareUtils.getString(getContext(), "token", null);
                if (token == null || "".equals(token)) {//未登录
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
                } else {//已登录
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }

            @Override
            public void onLoadMore() {
                adapter.cancelTimer();
                mRequestType = 2;
                page++;

                String token = ShareUtils.getString(getContext(), "token", null);
                if (token == null || "".equals(token)) {//未登录
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
                } else {//已登录
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    private void initData() {
        dataBeanList = new ArrayList<>();
    }

    private void setListenter() {
        tvAll.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSendWay.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    /**
     * Each header tap first calls btnReset so every header returns to its resting colour and down
     * arrow, then either collapses the list if it was open or marks it open and highlights its
     * header. The category and region lists only become visible when onSuccess receives
     * PRODUCT_TYPE or AUTH_AREA data, while the sort list is filled locally and shown at once.
     * Example: tapping the category header twice sets currentListType to 1 and requests types,
     * then sets it back to -1 and hides lvtype.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_goodslist_all_tv://商品分类
                LogUtil.e("-------全部分类------" + currentListType);
                btnReset();
                if (currentListType == 1) {
                    currentListType = -1;
                    lvtype.setVisibility(View.GONE);
                } else {
                    currentListType = 1;
                    tvAll.setTextColor(getResources().getColor(R.color.colorClick));
                    tvAll.setCompoundDrawables(null, null, drawableUp, null);
                    presenter.getProductType();
                }
                break;
            case R.id.fragment_goodslist_producing_area_tv:
                LogUtil.e("-------产地筛选------");
                btnReset();
                if (currentListType == 2) {
                    currentListType = -1;
                    lvArea.setVisibility(View.GONE);
                } else {
                    currentListType = 2;
                    tvArea.setTextColor(getResources().getColor(R.color.colorClick));
                    tvArea.setCompoundDrawables(null, null, drawableUp, null);
                    presenter.getProductArea(1);
                }
                break;
            case R.id.fragment_goodslist_shunxu_tv:
                LogUtil.e("-------发标排序------");
                btnReset();
                if (currentListType == 0) {
                    currentListType = -1;
                    lvShunxu.setVisibility(View.GONE);
                } else {
                    // The two sort choices are rebuilt on each opening; clearing first keeps them
                    // from piling up. Their ids "0" and "1" are mapped to sort_type 1 and 2 when
                    // picked.
                    currentListType = 0;
                    //新发标、即将开标、
                    sendTypeBeans.clear();
                    sendTypeBeans.add(new SendTypeBean("0", "新发标排序"));
                    sendTypeBeans.add(new SendTypeBean("1", "即将开标"));

                    lvtype.setVisibility(View.GONE);
                    lvShunxu.setVisibility(View.VISIBLE);
                    lvArea.setVisibility(View.GONE);
                    adapterSendType.notifyDataSetChanged();

                    tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
                    tvSendWay.setCompoundDrawables(null, null, drawableUp, null);
                }
                break;
            case R.id.fragment_goodslist_type_lv:
                if (lvtype.getVisibility() == View.VISIBLE) {
                    lvtype.setVisibility(View.GONE);
                }
                if (lvArea.getVisibility() == View.VISIBLE) {
                    lvArea.setVisibility(View.GONE);
                }
                break;
            // The countdown is stopped before leaving for the search screen; a keyword is applied
            // only when a MessageEvent with tag 100 arrives.
            case R.id.title_search_tv:
                adapter.cancelTimer();
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("tag", "bid");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the row adapter over dataBeanList and the three dropdown adapters over sendTypeBeans,
     * datas and provinceDatas, then issues the first list request with page 1 and the default
     * filters.
     */
    private void initAdapter() {
        adapter = new BiddingProjectListAdapter(context, R.layout.item_bidsprojectlist, dataBeanList);
        adapter.setCollectListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ubid", dataBeanList.get(position).getBid());
                intent.putExtra("project_id", dataBeanList.get(position).getProject_id());
                intent.setClass(context, BidsDetailActivity.class);
                startActivity(intent);
            }
        });
        canCoutdown = true;
        ((SimpleItemAnimator) xRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterSendType = new FindGoodsSendTypeAdapter(context, sendTypeBeans);
        lvShunxu.setLayoutManager(new LinearLayoutManager(context));
        lvShunxu.setAdapter(adapterSendType);
        adapterSendType.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                tvSendWay.setText(sendTypeBeans.get(position).getContent());
                btnReset();

                page = 1;
                mRequestType = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                lvShunxu.setVisibility(View.GONE);
                currentListType = -1;

                String id = sendTypeBeans.get(position).getId();//0 新发标排序  1即将开标

                // Any other id leaves sort_type unchanged.
                if ("0".equals(id)) {
                    sort_type = 1;
                } else if ("1".equals(id)) {
                    sort_type = 2;
                }

                adapter.cancelTimer();

                Log.i("biddingListQuery", "---page---" + page + "---sort_type---" + sort_type + "---type_id---" + type_id + "---city_id---" + city_id + "---keyword---" + keyword);

                String token = ShareUtils.getString(getContext(), "token", null);
                if (token == null || "".equals(token)) {//未登录
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
                } else {//已登录
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });
        adaptertype = new FindGoodsTypeAdapter(context, datas);
        lvtype.setLayoutManager(new LinearLayoutManager(context));
        lvtype.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                tvAll.setText(datas.get(position).getType_name());
                btnReset();

                page = 1;
                mRequestType = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                lvtype.setVisibility(View.GONE);
                currentListType = -1;

                // Picking the leading "全部分类" entry stores whatever type_id a freshly constructed
                // DataBean holds, since onSuccess never sets it.
                type_id = datas.get(position).getType_id();

                adapter.cancelTimer();

                String token = ShareUtils.getString(getContext(), "token", null);
                if (token == null || "".equals(token)) {//未登录
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
                } else {//已登录
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });
        adapterArea = new FindGoodsAreaAdapter(context, provinceDatas);
        lvArea.setLayoutManager(new LinearLayoutManager(context));
        lvArea.setAdapter(adapterArea);
        adapterArea.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                tvArea.setText(provinceDatas.get(position).getRegion_name());
                btnReset();

                page = 1;
                mRequestType = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                lvArea.setVisibility(View.GONE);
                currentListType = -1;

                // Picking the leading "产地筛选" entry gives city_id 0, as set in onSuccess.
                city_id = provinceDatas.get(position).getRegion_id();

                adapter.cancelTimer();

                String token = ShareUtils.getString(getContext(), "token", null);
                if (token == null || "".equals(token)) {//未登录
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
                } else {//已登录
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });

        // Initial load, made once the adapters exist so that onSuccess has an adapter to update.
        String token = ShareUtils.getString(getContext(), "token", null);
        if (token == null || "".equals(token)) {//未登录
            presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
        } else {//已登录
            presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
        }
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
            ProductTypeInfo info = (ProductTypeInfo) data;
            datas.clear();

            lvtype.setVisibility(View.VISIBLE);
            lvShunxu.setVisibility(View.GONE);
            lvArea.setVisibility(View.GONE);

            ProductTypeInfo.DataBean bean = new ProductTypeInfo.DataBean();
            bean.setType_name("全部分类");
            datas.add(0, bean);
            datas.addAll(info.getData());

            adaptertype.notifyDataSetChanged();
        }
        if (operation.equals(BaseOperation.BIDDING_LIST)) {
            BuyBidsListInfo info = (BuyBidsListInfo) data;
            LogUtil.e("-----300-----");
            // An empty page adds nothing; for a load-more, page is stepped back (when it also
            // exceeds lastPage) so the same page number is asked for next time.
            if (info.getData().getData() == null || info.getData().getData().isEmpty()) {//没有数据
                if ((page > lastPage) && (mRequestType == 2)) {
                    page--;
                }
            } else {
                // Rows are appended, so every reload path clears dataBeanList before requesting;
                // otherwise page 1 would be added twice.
                dataBeanList.addAll(info.getData().getData());
                adapter.updateData(dataBeanList);
                adapter.notifyDataSetChanged();
            }

            // The empty view follows the total row count, not the size of this response.
            noBidLl.setVisibility(dataBeanList.size() == 0 ? View.VISIBLE : View.GONE);
            // Each reload path cancelled the countdown before requesting, so it is restarted here
            // once rows are in place.
            if (canCoutdown) {
                adapter.startTime();
            }

            // Both spinners are stopped because this result may answer either a refresh or a
            // load-more.
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        } else if (operation.equals(BaseOperation.AUTH_AREA)) {
            // Rebuilds the region list with a leading "产地筛选" entry (region_id 0) and shows only
            // that dropdown.
            AuthAreaInfo info = (AuthAreaInfo) data;
            AuthAreaInfo.DataBean.ProvinceBean bean = new AuthAreaInfo.DataBean.ProvinceBean();
            provinceDatas.clear();
            lvtype.setVisibility(View.GONE);
            lvShunxu.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
            bean.setRegion_name("产地筛选");
            bean.setRegion_id(0);
            provinceDatas.add(bean);
            // Only the children of the first entry in the returned data are offered as regions; an
            // empty data list leaves just the default entry.
            if (!info.getData().isEmpty()) {
                provinceDatas.addAll(info.getData().get(0).getChild());
            }
            adapterArea.notifyDataSetChanged();
        }
        // The "collectsuccess" event posted here is also received by this fragment's
        // onMessageEvent, which reloads the list from page 1 when it has rows.
        if (operation.equals(BaseOperation.BID_COLLECT)) {
            CommonNoDataInfo info = (CommonNoDataInfo) data;
            showMessage(info.getMsg());
            EventBus.getDefault().post(new MessageEvent("collectsuccess"));
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {
        showMessage(message);
        LogUtil.e("=====message=====" + message);
        if (operation.equals(BaseOperation.BIDDING_LIST)) {
            if (mRequestType == 2 && page > 1) {
                page--;
            }
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }
    }

    /**
     * A header is grey when its text is still the default label and highlighted otherwise, so an
     * active filter stays highlighted after its list closes; all three arrows are reset to point
     * down.
     */
    private void btnReset() {
        if (TextUtils.equals(tvSendWay.getText().toString(), "新发标排序")) {
            tvSendWay.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
        }
        if (TextUtils.equals(tvAll.getText().toString(), "全部分类")) {
            tvAll.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvAll.setTextColor(getResources().getColor(R.color.colorClick));
        }
        if (TextUtils.equals(tvArea.getText().toString(), "产地筛选")) {
            tvArea.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
        } else {
            tvArea.setTextColor(getResources().getColor(R.color.colorClick));
        }

        tvAll.setCompoundDrawables(null, null, drawableDown, null);
        tvArea.setCompoundDrawables(null, null, drawableDown, null);
        tvSendWay.setCompoundDrawables(null, null, drawableDown, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register and the presenter made in initFragment.
        EventBus.getDefault().unregister(this);
        presenter.unSubscribe();
        LogUtil.e("-----onDestroyView-----");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("collectsuccess".equals(event.getMessage()) && dataBeanList.size() != 0) {
            page = 1;
            dataBeanList.clear();
            adapter.notifyDataSetChanged();
            adapter.cancelTimer();

            String token = ShareUtils.getString(getContext(), "token", null);
            if (token == null || "".equals(token)) {//未登录
                presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
            } else {//已登录
                presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
            }
        }

        if ("bidsMarketFragment".equals(event.getMessage()) && dataBeanList.size() != 0) {///受到点击标签通知，刷新数据
            page = 1;
            dataBeanList.clear();
            adapter.notifyDataSetChanged();
            adapter.cancelTimer();
            String token = ShareUtils.getString(getContext(), "token", null);
            if (token == null || "".equals(token)) {//未登录
                presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
            } else {//已登录
                presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
            }
        }
        if ("loginSuccess".equals(event.getMessage())) {
            // A new presenter is made after login, then the list is reloaded from page 1 with the
            // timer stopped first.
            presenter = new NewBidsPresenter(context, this);
            page = 1;
            adapter.cancelTimer();
            dataBeanList.clear();
            adapter.notifyDataSetChanged();
            String token = ShareUtils.getString(getContext(), "token", null);
            if (token == null || "".equals(token)) {//未登录
                presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
            } else {//已登录
                presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
            }

        }
        // Lets other screens stop this list's countdown.
        if ("cancelTimer".equals(event.getMessage())) {
            adapter.cancelTimer();//取消定时器
        }
        // A tag of 100 carries a search keyword in the message; it is shown in the search field
        // and applied with the current sort, category and region filters from page 1.
        if (event.getTag() == 100) {
            keyword = event.getMessage();

            tvSearch.setText(keyword);
            adapter.cancelTimer();//取消定时器

            page = 1;//首页
            mRequestType = 1;
            dataBeanList.clear();
            adapter.notifyDataSetChanged();

            String token = ShareUtils.getString(getContext(), "token", null);
            if (token == null || "".equals(token)) {//未登录
                presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);//未登录
            } else {//已登录
                presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
            }
        }
    }

    @Override
    public void onDestroy() {
        adapter.cancelTimer();//取消定时器
        super.onDestroy();
        LogUtil.e("-----onDestroy-----");
    }

    @Override
    public void collection(final int position) {
        int project_id = dataBeanList.get(position).getProject_id();
        presenter.collect(project_id);
    }

}
