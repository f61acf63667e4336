/*
 * Shows a paged list of bidding projects that can be narrowed by category, area, sort order and a
 * search keyword. Every query goes through the presenter: getBuyBiddingList when no "token" string
 * is stored, or it is empty, and getBiddingList otherwise. The presenter answers through onSuccess
 * and onFail, keyed by BaseOperation. The fields page, mRequestType and the filter values are
 * shared by the refresh callbacks, the dropdown handlers, the search box and the event handler.
 * Before each fresh query these callers cancel the adapter timer, reset page to 1 and clear the
 * list.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiddingProjectListActivity extends BaseActivity implements BidsView.View, View.OnClickListener {

    /**
     * Created in initView, but setPresenter can replace it, and every query reads this field at
     * call time.
     */
    private BidsView.Presenter presenter;
    private XRecyclerView lvArea;
    private XRecyclerView lvShunxu;
    private XRecyclerView lvtype;
    private EditText etSearch;
    private TextView tvAll;
    private TextView tvArea;
    private TextView tvSendWay;
    /**
     * Category entries backing adaptertype; onSuccess rebuilds it with a "全部分类" entry at index 0,
     * ahead of the server's entries.
     */
    private List<ProductTypeInfo.DataBean> datas;
    /**
     * Area entries backing adapterArea; index 0 is always the "产地筛选" entry with region id 0.
     */
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceDatas;
    private RecyclerView xRecyclerView;
    private BidsProjectListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared in place before each fresh
     * query and each page is appended to it, never replaced.
     */
    private List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList;
    private FindGoodsTypeAdapter adaptertype;
    private FindGoodsAreaAdapter adapterArea;
    private FindGoodsSendTypeAdapter adapterSendType;
    /**
     * Rebuilt with the same two fixed entries each time the sort header opens its list.
     */
    private List<SendTypeBean> sendTypeBeans;
    private RefreshLoadMoreLayout refreshLayout;
    /**
     * 1 means a fresh query that starts from page 1; 2 means a load-more. Only type 2 lets
     * onSuccess and onFail roll page back.
     */
    private int mRequestType = 1;
    private int lastPage;

    private int type_id;
    /**
     * Starts at 0, the same id as the default "产地筛选" area entry, so picking that entry brings back
     * the unfiltered query.
     */
    private int city_id;
    private String send_type;
    /**
     * Sent with every query; the sort list maps its ids "0" and "1" to 1 and 2.
     */
    private int sort_type = 1;
    private Drawable drawableUp;
    private Drawable drawableDown;
    private String keyword = "";
    /**
     * Which dropdown header is open: -1 none, 0 sort, 1 category, 2 area. Tapping the open header
     * again closes its list.
     */
    private int currentListType = -1;
    private int page = 1;
    private int limit = 10;
    private boolean canCoutdown;
    private GoodsListArgs bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_project_list);
        // Registered before initView, so events can arrive from the start; finish and onDestroy
        // undo it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        presenter = new BidsPresenter(this, this);
        datas = new ArrayList<>();
        provinceDatas = new ArrayList<>();
        sendTypeBeans = new ArrayList<>();
        drawableUp = getResources().getDrawable(R.mipmap.ic_triangle_up);
        drawableDown = getResources().getDrawable(R.mipmap.ic_triangle_down);
        // setCompoundDrawables draws a drawable at its own bounds, so without these 21 by 12
        // bounds the arrows would have zero size.
        drawableUp.setBounds(0, 0, 21, 12);
        drawableDown.setBounds(0, 0, 21, 12);
        lvShunxu = findViewById(R.id.lv_sendtype);
        lvtype = findViewById(R.id.lv_area);
        lvArea = findViewById(R.id.lv_type);

        xRecyclerView = findViewById(R.id.xr_bids);
        refreshLayout = findViewById(R.id.refreshLayout);
        etSearch = findViewById(R.id.title_search_et);
        etSearch.setHint("输入招标项目名称");
        findViewById(R.id.title_search_tv).setVisibility(View.GONE);
        tvAll = findViewById(R.id.fragment_goodslist_all_tv);
        tvArea = findViewById(R.id.fragment_goodslist_producing_area_tv);
        tvSendWay = findViewById(R.id.fragment_goodslist_shunxu_tv);

        // initData must run before initAdapter, because the adapter is built around dataBeanList.
        // The refresh callbacks use adapter only when they fire, so initRefresh can come before
        // it.
        initData();
        setListenter();
        initRefresh();
        initAdapter();
        xRecyclerView.requestFocus();
    }

    private void initRefresh() {
        // Both callbacks send the current filters. A refresh starts over from page 1, while a
        // load-more asks for page + 1 and leaves rollback to onSuccess and onFail.
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                adapter.cancelTimer();
                page = 1;
                mRequestType = 1;
                // Clearing and notifying before the request keeps old rows from staying on screen
                // while the first page is loading.
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
                if (token == null || "".equals(token)) {
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
                } else {
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }

            @Override
            public void onLoadMore() {
                adapter.cancelTimer();
                mRequestType = 2;
                // Incremented before the request. Example: on page 3 a load-more asks for page 4,
                // and if that fails onFail sets page back to 3, so the next load-more asks for
                // page 4 again.
                page++;
                String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
                if (token == null || "".equals(token)) {
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
                } else {
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    private void initAdapter() {
        adapter = new BidsProjectListAdapter(this, dataBeanList, 2);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, final int position) {
                Intent intent = new Intent();
                // The detail screen gets the row's bid under the key "ubid" and its project id
                // under "project_id".
                intent.putExtra("ubid", dataBeanList.get(position).getBid());
                intent.putExtra("project_id", dataBeanList.get(position).getProject_id());
                intent.setClass(BiddingProjectListActivity.this, BidsDetailActivity.class);
                startActivity(intent);
            }
        });
        canCoutdown = true;
        ((SimpleItemAnimator) xRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterSendType = new FindGoodsSendTypeAdapter(this, sendTypeBeans);
        lvShunxu.setLayoutManager(new LinearLayoutManager(this));
        lvShunxu.setAdapter(adapterSendType);
        adapterSendType.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, final int position) {
                // Each selection handler sets the header text before btnReset, because btnReset
                // picks the color from that text. Example: choosing "即将开标" makes the text differ
                // from "新发标排序", so the header stays highlighted.
                tvSendWay.setText(sendTypeBeans.get(position).getContent());
                adapter.cancelTimer();
                mRequestType = 1;
                btnReset();
                page = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                lvShunxu.setVisibility(View.GONE);
                currentListType = -1;
                // The sort ids are the strings "0" and "1" added in onClick; they map to sort_type
                // 1 and 2, as in the market fragments. The first query uses sort_type 1.
                sort_type = Integer.parseInt(sendTypeBeans.get(position).getId()) + 1;
                String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
                if (token == null || "".equals(token)) {
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
                } else {
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });

        adaptertype = new FindGoodsTypeAdapter(this, datas);
        lvtype.setLayoutManager(new LinearLayoutManager(this));
        lvtype.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, final int position) {
                tvAll.setText(datas.get(position).getType_name());
                adapter.cancelTimer();
                mRequestType = 1;
                btnReset();
                page = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                lvtype.setVisibility(View.GONE);
                currentListType = -1;
                // Taken from the selected entry, including the default first entry that onSuccess
                // adds.
                type_id = datas.get(position).getType_id();
                String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
                if (token == null || "".equals(token)) {
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
                } else {
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });
        adapterArea = new FindGoodsAreaAdapter(this, provinceDatas);
        lvArea.setLayoutManager(new LinearLayoutManager(this));
        lvArea.setAdapter(adapterArea);
        adapterArea.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, final int position) {
                tvArea.setText(provinceDatas.get(position).getRegion_name());
                adapter.cancelTimer();
                mRequestType = 1;
                btnReset();
                page = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                lvArea.setVisibility(View.GONE);
                currentListType = -1;
                // Picking the first entry sets city_id back to 0, which is the starting value.
                city_id = provinceDatas.get(position).getRegion_id();
                String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
                if (token == null || "".equals(token)) {
                    presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
                } else {
                    presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                }
            }
        });
        // The first page load; it runs once the adapters and listeners exist, so its response has
        // a list and adapter to fill.
        String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
        if (token == null || "".equals(token)) {
            presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
        } else {
            presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
        }
    }

    private void setListenter() {
        findViewById(R.id.back).setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSendWay.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning true consumes every
                // editor action, including the ones ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box sets the keyword back to "", the same as the starting value,
                    // which drops the keyword filter.
                    keyword = etSearch.getText().toString();
                    adapter.cancelTimer();
                    page = 1;
                    mRequestType = 1;
                    dataBeanList.clear();
                    adapter.notifyDataSetChanged();
                    String token = ShareUtils.getString(BiddingProjectListActivity.this, "token", null);
                    if (token == null || "".equals(token)) {
                        presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);

                    } else {
                        presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
                    }

                    // Hides the soft keyboard only after the request has been sent.
                    hideKeyboard(etSearch);
                }
                return true;
            }
        });
    }

    private void initData() {
        // Only the result list is created here; the dropdown lists are created in initView.
        dataBeanList = new ArrayList<>();

    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // The category list is shown only when this response arrives, not when its header is
        // tapped, and it hides the other two lists.
        if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
            ProductTypeInfo info = (ProductTypeInfo) data;
            datas.clear();
            lvtype.setVisibility(View.VISIBLE);
            lvShunxu.setVisibility(View.GONE);
            lvArea.setVisibility(View.GONE);
            ProductTypeInfo.DataBean typeInfo = new ProductTypeInfo.DataBean();
            typeInfo.setType_name("全部分类");
            datas.add(0, typeInfo);
            // The default entry stays first because the server's entries are appended after it.
            datas.addAll(info.getData());
            adaptertype.notifyDataSetChanged();
        }
        if (operation.equals(BaseOperation.BIDDING_LIST)) {
            BuyBidsListInfo info = (BuyBidsListInfo) data;
            LogUtil.e("-----300-----");
            // A missing or empty page changes no rows. For a load-more it undoes the page
            // increment, so the next load-more asks for the same page again.
            if (info.getData().getData() == null || info.getData().getData().isEmpty()) {
                if (page > lastPage && mRequestType == 2) {
                    page--;
                }
            } else {
                // Appending works for page 1 too, because every fresh query clears dataBeanList
                // first.
                dataBeanList.addAll(info.getData().getData());
                adapter.updateData(dataBeanList);
                adapter.notifyDataSetChanged();
            }
            // canCoutdown is set once in initAdapter, so every successful load restarts the countdown.
            if (canCoutdown) {
                adapter.startTime();
            }
            // Both indicators are stopped because either a refresh or a load-more may have sent
            // the request.
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        } else if (operation.equals(BaseOperation.AUTH_AREA)) {
            AuthAreaInfo.DataBean.ProvinceBean allbean = new AuthAreaInfo.DataBean.ProvinceBean();
            provinceDatas.clear();
            lvtype.setVisibility(View.GONE);
            lvShunxu.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
            allbean.setRegion_name("产地筛选");
            allbean.setRegion_id(0);
            provinceDatas.add(allbean);
            AuthAreaInfo authAreaInfo = (AuthAreaInfo) data;
            // Only the children of the first top-level area are listed; an empty data list from
            // the server leaves just the default entry.
            if (!authAreaInfo.getData().isEmpty()) {
                // Uses get(0).getChild(), so only the children of the first top-level area are
                // added.
                provinceDatas.addAll(authAreaInfo.getData().get(0).getChild());
            }
            adapterArea.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String errorMsg) {
        // Every failure shows its message, but only a list failure changes paging state or the
        // refresh indicators.
        showMessage(errorMsg);
        if (operation.equals(BaseOperation.BIDDING_LIST)) {
            // A failed load-more gives back its page; a failed fresh query leaves page at 1.
            if (mRequestType == 2 && page > 1) {
                page--;
            }
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fragment_goodslist_all_tv:
                LogUtil.e("-------全部分类------" + currentListType);
                // btnReset runs first on every header tap, so every arrow points down and each
                // color matches its label before the tapped header is highlighted.
                btnReset();
                if (currentListType != 1) {
                    currentListType = 1;
                    tvAll.setTextColor(getResources().getColor(R.color.colorClick));
                    tvAll.setCompoundDrawables(null, null, drawableUp, null);
                    // Nothing opens right away: the category list appears when the PRODUCT_TYPE
                    // response reaches onSuccess.
                    presenter.getProductType();
                } else {
                    currentListType = -1;
                    lvtype.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_goodslist_producing_area_tv:
                LogUtil.e("-------产地筛选------");
                btnReset();
                if (currentListType != 2) {
                    currentListType = 2;
                    tvArea.setTextColor(getResources().getColor(R.color.colorClick));
                    tvArea.setCompoundDrawables(null, null, drawableUp, null);
                    // The area list likewise appears when the AUTH_AREA response reaches
                    // onSuccess.
                    presenter.getProductArea(1);
                } else {
                    currentListType = -1;
                    lvArea.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_goodslist_shunxu_tv:
                LogUtil.e("-------发标排序------");
                btnReset();
                if (currentListType != 0) {
                    currentListType = 0;
                    sendTypeBeans.clear();
                    // Unlike the other two headers, the sort list is built locally from two fixed
                    // entries and shown at once, with no request.
                    sendTypeBeans.add(new SendTypeBean("0", "新发标排序"));
                    sendTypeBeans.add(new SendTypeBean("1", "即将开标"));
                    lvtype.setVisibility(View.GONE);
                    lvShunxu.setVisibility(View.VISIBLE);
                    lvArea.setVisibility(View.GONE);
                    adapterSendType.notifyDataSetChanged();
                    tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
                    tvSendWay.setCompoundDrawables(null, null, drawableUp, null);
                } else {
                    currentListType = -1;
                    lvShunxu.setVisibility(View.GONE);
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
        }
    }

    private void btnReset() {
        // A header shows gray while it carries its default label and colorClick once a real choice
        // has been made; all three arrows are then set to point down.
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

    /**
     * Cleanup happens in finish and again in onDestroy, which also covers an instance destroyed
     * without finish. It undoes the EventBus registration from onCreate and stops the adapter timer.
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), on an instance that still exists, so the timer and the
        // subscription are released as soon as the screen is closed.
        adapter.cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        adapter.cancelTimer();
        // finish may already have unregistered this instance, so the check keeps onDestroy from
        // unregistering it a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so it can touch the list and the adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("collectsuccess".equals(event.getMessage())) {
            adapter.cancelTimer();
            page = 1;
            mRequestType = 1;
            dataBeanList.clear();
            adapter.notifyDataSetChanged();
            // This reload always calls getBiddingList, whether or not a token is stored, and keeps
            // the current filters and keyword.
            presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
        }
        if ("payResultEvent".equals(event.getMessage())) {
            // A "payResultEvent" message closes the screen through finish, which also does the
            // cleanup.
            finish();
        }
    }

}
