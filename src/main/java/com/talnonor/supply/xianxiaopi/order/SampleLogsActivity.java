/*
 * Lists sample requests page by page. initData sets up the pull-to-refresh list and asks
 * OrderPresenter for the first page. onSuccess either replaces or appends rows depending on page,
 * toggles the empty placeholder and stops both loading indicators. Pulling down resets page to 1,
 * reaching the end increments it, and an Integer event on the default EventBus also reloads page 1;
 * tapping a row opens SampleDetailActivity for that sample's id.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.SampleLogsInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SampleLogsActivity extends BaseActivity implements OrderView.View, XRecyclerView.LoadingListener, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xr_sample_logs)
    XRecyclerView xRecyclerView;
    @BindView(R.id.noRecordLl)
    LinearLayout noRecordLl;

    private OrderView.Presenter presenter;
    /**
     * Shared with the adapter. It is cleared and appended to, never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<SampleLogsInfo.DataBeanX.DataBean> dataList;
    private SampleLogsAdapter adapter;
    /**
     * Request page number. It starts at 1, the same first page that onRefresh and the event
     * handler set.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_logs);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent runs only while the
        // activity exists.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("样品申请记录");
        ivBack.setOnClickListener(this);
        presenter = new OrderPresenter(this, this);
        dataList = new ArrayList<>();

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SampleLogsAdapter(this, dataList);
        xRecyclerView.setAdapter(adapter);
        presenter.getSampleLogs(page + "");

        adapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                // The id is sent as a string because SampleDetailActivity reads it with
                // getStringExtra.
                int id = dataList.get(position).getId();
                Intent intent = new Intent(SampleLogsActivity.this, SampleDetailActivity.class);
                intent.putExtra("id", id + "");
                startActivity(intent);
                LogUtil.e("---id---" + id);
            }
        });

    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        SampleLogsInfo sampleLogsInfo = (SampleLogsInfo) result;
        List<SampleLogsInfo.DataBeanX.DataBean> sampleLogsInfoData = sampleLogsInfo.getData().getData();
        // Page 1 replaces the list, and any other page appends. For
        // example, a refresh to page 1 returning 10 items leaves 10 rows, and a load more on page
        // 2 returning 10 items then gives 20.
        if (page == 1) {
            dataList.clear();
        }
        dataList.addAll(sampleLogsInfoData);

        LogUtil.e("---onSuccess----" + dataList.size());

        adapter.notifyDataSetChanged();
        // The placeholder shows only when no rows remain after the merge.
        noRecordLl.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        // Both indicators are stopped because this one callback serves both refresh and load more.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        LogUtil.e("--------onFail------------" + msg);
        // page goes back after a failed load more, so the next load more asks for the same page.
        if (page > 1) {
            page--;
        }
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getSampleLogs(page + "");
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.getSampleLogs(page + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer number) {
        // Same reset as onRefresh, so an event from the detail screen shows the first page again.
        page = 1;
        presenter.getSampleLogs(page + "");
    }
}
