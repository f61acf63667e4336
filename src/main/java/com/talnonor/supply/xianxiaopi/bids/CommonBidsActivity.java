/*
 * Shows the user's own bids as a paged list with pull-to-refresh and load-more. The tag extra
 * picks the request: tag 0 calls userBiddingList with 2 as the second argument, tag 1 with 0, and
 * any other tag makes no request. Refresh and load-more set mPageCurrent and mRequestType before
 * each request; onSuccess and onFail then append results, roll the page back where needed and stop
 * both indicators. Tapping a row opens MyBidsDetailActivity with that row's id, and a
 * payResultEvent message closes the screen.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonBidsActivity extends BaseActivity implements BidsView.View {

    private BidsView.Presenter presenter;
    /**
     * Read from the intent in initView; it also gates row taps, which open details only for 0 or
     * 1.
     */
    private int tag;
    /**
     * Last page reported by the most recent non-empty response; stays 0 until one arrives.
     */
    private int lastPage;
    private int mPageCurrent = 1;
    private String title;
    private int mRequestType = 1;  //1,下拉刷新，2，上拉加载更多

    private RecyclerView recyclerView;
    RefreshLoadMoreLayout refreshLayout;//定义一个下拉刷新
    LinearLayout noBidLl;

    private ArrayList<UserBiddingListInfo.DataBeanX.DataBean> listDatas;
    private CommonBidsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_bids);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView must come first because the refresh callbacks use the refreshLayout, listDatas,
        // adapter and presenter that it creates.
        initView();
        initRefresh();
    }

    private void initRefresh() {
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                mPageCurrent = 1;
                mRequestType = 1;
                mPageCurrent = 1;
                // onSuccess always appends, so the list is cleared here so that page 1 replaces
                // the old rows rather than adding to them.
                listDatas.clear();
                adapter.notifyDataSetChanged();
                if (tag == 0) {
                    presenter.userBiddingList(mPageCurrent, 2, "");
                } else if (tag == 1) {
                    presenter.userBiddingList(mPageCurrent, 0, "");
                }

            }

            @Override
            public void onLoadMore() {
                mRequestType = 2;
                // The page is advanced before the request; onSuccess or onFail step it back when
                // nothing new arrives.
                mPageCurrent++;
                if (tag == 0) {
                    presenter.userBiddingList(mPageCurrent, 2, "");
                } else if (tag == 1) {
                    presenter.userBiddingList(mPageCurrent, 0, "");
                }
            }
        });
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    private void initView() {
        // Defaults to 0 when the extra is absent, which selects the first request variant.
        tag = getIntent().getIntExtra("bids_management_tag", 0);
        title = getIntent().getStringExtra("bids_management_title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        refreshLayout = (RefreshLoadMoreLayout) findViewById(R.id.refreshLayout);
        noBidLl = (LinearLayout) findViewById(R.id.noBidLl);
        presenter = new BidsPresenter(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        listDatas = new ArrayList<>();
        adapter = new CommonBidsAdapter(this, listDatas, tag);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder viewHolder, View view, int position) {
                if (tag == 0 || tag == 1) {
                    Intent intent = new Intent(CommonBidsActivity.this, MyBidsDetailActivity.class);
                    intent.putExtra("ubid", listDatas.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        if (tag == 0) {
            presenter.userBiddingList(mPageCurrent, 2, "");
        } else if (tag == 1) {
            presenter.userBiddingList(mPageCurrent, 0, "");
        }
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation type, Object info) {
        if (type.equals(BaseOperation.USER_BIDDING_LIST)) {
            UserBiddingListInfo userBiddingListInfo = (UserBiddingListInfo) info;
            // An empty page rolls the page back only on load-more past lastPage. With lastPage 3,
            // a load-more for page 4 that returns nothing resets mPageCurrent to 3, so the next
            // load-more asks for 4 again.
            if (userBiddingListInfo.getData().getData() != null && userBiddingListInfo.getData().getData().size() > 0) {
                listDatas.addAll(userBiddingListInfo.getData().getData());
                adapter.notifyDataSetChanged();
                lastPage = userBiddingListInfo.getData().getLast_page();
            } else {
                if (mPageCurrent > lastPage && mRequestType == 2) {
                    mPageCurrent--;
                }
            }
            // The empty-state layout tracks the list size after every result, whether rows were
            // added or not.
            noBidLl.setVisibility(listDatas.size() == 0 ? View.VISIBLE : View.GONE);
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }
    }

    @Override
    public void onFail(BaseOperation type, String msg) {
        LogUtil.e("====fail====" + msg);
        if (type.equals(BaseOperation.USER_BIDDING_LIST)) {
            // Only a failed load-more rolls back the page; any failure stops both indicators.
            if (mRequestType == 2) {
                mPageCurrent--;
            }
            noBidLl.setVisibility(listDatas.size() == 0 ? View.VISIBLE : View.GONE);
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }
    }


    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering in finish stops events at once; onDestroy covers destruction without
        // finish.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // finish may already have unregistered, so this check avoids unregistering twice when the
        // activity is destroyed after finishing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The literal is on the left, so a null message compares false instead of throwing.
        if ("payResultEvent".equals(messageEvent.getMessage())) {
            finish();
        }
    }
}
