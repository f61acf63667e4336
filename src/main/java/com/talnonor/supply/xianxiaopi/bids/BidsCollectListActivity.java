/*
 * Shows the user's followed bids as a paged, pull-to-refresh list with a live countdown on each
 * row. onCreate gives the adapter listData, so both hold the same list, and asks the presenter for
 * page 1. Refresh and load-more set mPageCurrent and mRequestType before asking again, and
 * onSuccess or onFail handles the answer. The adapter's timer is cancelled before every request
 * and restarted after each successful one. An EventBus message triggers the same reload as a
 * pull-down.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.CollectListInfo;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BidsCollectListActivity extends BaseActivity implements BidsView.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xr_collectlist)
    RecyclerView xRecyclerView;
    private BidsCollectListAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.noCollectLl)
    LinearLayout noCollectLl;
    private int mPageCurrent = 1;
    private BidsView.Presenter presenter;
    /**
     * Shared with the adapter, so appending here and then notifying is enough to show new rows.
     * Item clicks index into this list by position.
     */
    List<CollectListInfo.DataBeanX.DataBean> listData;
    private int lastPage;
    /**
     * 2 means load-more. onSuccess and onFail roll the page counter back only for 2.
     */
    private int mRequestType = 1;//1代表刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bids_collect_list);
        // Registered here and unregistered in finish, so that the subscriber onMessageEvent can
        // receive reload messages.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        tvTitle.setText("我关注的标");
        presenter = new BidsPresenter(this, this);

        listData = new ArrayList<>();
        adapter = new BidsCollectListAdapter(this,R.layout.item_bidsprojectlist, listData);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(adapter);
        // An item click opens the detail screen for that bid, passing its bid and project id as
        // the ubid and project_id extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ubid",listData.get(position).getBid());
                intent.putExtra("project_id",listData.get(position).getProject_id());
                intent.setClass(BidsCollectListActivity.this, BidsDetailActivity.class);
                startActivity(intent);
            }
        });
        ((SimpleItemAnimator) xRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initRefresh();
        presenter.collectList(mPageCurrent);
    }

    private void initRefresh() {
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack()
        {
            @Override
            public void onRefresh() {
                // Stops the per-second redraw while the list is being replaced. onSuccess starts
                // it again.
                adapter.cancelTimer();
                //下拉刷新回调
                mPageCurrent = 1;
                mRequestType = 1;
                mPageCurrent = 1;
                // The list is cleared before the request, so the page-1 answer rebuilds it instead
                // of appending duplicates.
                listData.clear();
                adapter.notifyDataSetChanged();
                presenter.collectList(mPageCurrent);

            }

            @Override
            public void onLoadMore() {
                adapter.cancelTimer();
                //上拉加载回调
                mRequestType = 2;
                // The counter is advanced before the request. onFail or an empty answer moves it
                // back, so the same page is requested next time.
                mPageCurrent++;
                presenter.collectList(mPageCurrent);

            }
        });
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if (operation.equals(BaseOperation.COLLECT_LIST)) {
            CollectListInfo collectListInfo = (CollectListInfo) data;

            // A null page leaves the list unchanged. On a load-more, the counter is stepped back
            // when it has gone past lastPage.
            if (collectListInfo.getData().getData() != null) {
                listData.addAll(collectListInfo.getData().getData());

                adapter.updateData(listData);
                adapter.notifyDataSetChanged();
            } else {
                if (mPageCurrent > lastPage && mRequestType == 2) {
                    mPageCurrent--;
                }
            }
            // The empty placeholder shows only when no rows have been loaded at all, for example
            // after a refresh whose page 1 is empty.
            noCollectLl.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
            // startTime creates a new timer, which is why every request path cancels the old one
            // first.
            adapter.startTime();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        LogUtil.e("======"+msg);
        if (mRequestType == 2) {
            // Undoes the increment from onLoadMore. For example, a failed request for page 3
            // leaves mPageCurrent at 2, so the next pull asks for page 3 again.
            mPageCurrent--;
        }
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
        adapter.startTime();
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
        // Stopping the timer here keeps its background thread from posting redraws to a finished
        // activity.
        adapter.cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        adapter.cancelTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        if ("collectsuccess".equals(messageEvent.getMessage())) {
            adapter.cancelTimer();
            mPageCurrent = 1;
            mRequestType = 1;
            mPageCurrent = 1;
            listData.clear();
            adapter.notifyDataSetChanged();
            presenter.collectList(mPageCurrent);
        }
    }
}
