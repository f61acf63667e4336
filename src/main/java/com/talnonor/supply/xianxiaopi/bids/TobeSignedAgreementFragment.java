/*
 * Shows a paged, pull-to-refresh list of tender contracts, filtered by the select_type given to
 * newInstance. initFragment registers with EventBus, creates the presenter, binds the views,
 * builds the adapter over dataList and requests page 1. Refresh resets to page 1 and clears the
 * list. Load-more advances the page. onSuccess appends results, toggles the empty view and stops
 * both indicators. Tapping a row opens MyBidsDetailActivity when select_type is 50, and
 * BidsWebActivity otherwise. A "signsuccess" event reloads from page 1.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.TobeSginedAgreementInfo;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.web.BidsWebActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TobeSignedAgreementFragment extends BaseFragment implements BidsView.View {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.noContactLl)
    LinearLayout noContactLl;
    private TobeSignedAgreementAdapter adapter;


    /**
     * The page number last requested, starting at 1. It is advanced before a load-more response
     * arrives and moved back when that load comes back empty or fails.
     */
    private int mPageCurrent = 1;
    private BidsView.Presenter presenter;
    private int select_type;
    /**
     * 1 means a first load or refresh, and 2 means load-more. Only requests of type 2 have their
     * page number rolled back.
     */
    private int mRequestType = 1;
    private int lastPage;
    /**
     * The adapter holds this same list instance. Every path changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<TobeSginedAgreementInfo.DataBeanX.DataBean> dataList;

    public static TobeSignedAgreementFragment newInstance(int select_type) {
            Bundle args = new Bundle();
            TobeSignedAgreementFragment pendingPaymentFragment = new TobeSignedAgreementFragment();
            pendingPaymentFragment.setArguments(args);
            args.putInt("select_type", select_type);
            return pendingPaymentFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_tobesigned_agreement;
    }

    @Override
    protected void initFragment() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        presenter = new BidsPresenter(context,this);
        // Binding must happen before recyclerView and refreshLayout are used below.
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            // Without arguments, select_type stays 0. The adapter then changes neither label, and
            // rows open BidsWebActivity.
            select_type = getArguments().getInt("select_type");
        }
        dataList = new ArrayList<>();
        adapter = new TobeSignedAgreementAdapter(R.layout.item_tobesgined_agreement,dataList,select_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        initRefresh();
        presenter.biddingContract(mPageCurrent, select_type);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                if(select_type==50){
                    intent.setClass(context,MyBidsDetailActivity.class);
                    // The item's id is passed as "ubid" in both branches.
                    intent.putExtra("ubid",dataList.get(position).getId());
                }else{
                    intent.setClass(context,BidsWebActivity.class);
                    intent.putExtra("ubid",dataList.get(position).getId());
                }
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                mRequestType = 1;
                mPageCurrent = 1;//初始化页码
                // The list is cleared before the request so page 1 replaces the old rows instead
                // of being appended after them.
                dataList.clear();
                adapter.notifyDataSetChanged();
                presenter.biddingContract(mPageCurrent, select_type);

            }

            @Override
            public void onLoadMore() {
                mRequestType = 2;
                // The page is advanced before the response. onSuccess and onFail move it back if
                // the load brings nothing.
                mPageCurrent = mPageCurrent + 1;
                presenter.biddingContract(mPageCurrent, select_type);

            }
        });
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation baseOperation, Object object) {
        if (baseOperation.equals(BaseOperation.BIDDING_CONTRACT)) {
            TobeSginedAgreementInfo tobeSginedAgreementInfo = (TobeSginedAgreementInfo) object;
            // A null page of data means nothing more to add. For example, a load-more for page 3
            // that returns null (with mRequestType 2) goes back to page 2, so the next load-more
            // asks for page 3 again.
            if (tobeSginedAgreementInfo.getData().getData() != null) {
                dataList.addAll(tobeSginedAgreementInfo.getData().getData());
                adapter.notifyDataSetChanged();
            } else {
                if (mPageCurrent > lastPage && mRequestType == 2) {
                    mPageCurrent--;
                }
            }
            // The empty view depends on the whole accumulated list, not on the latest page alone.
            noContactLl.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            // Both indicators are stopped, because the response does not record whether a refresh
            // or a load-more started it.
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }

    }

    @Override
    public void onFail(BaseOperation baseOperation, String errorMsg) {
        // On failure both indicators are stopped and a failed load-more's page number is rolled
        // back.
        if (baseOperation.equals(BaseOperation.BIDDING_CONTRACT)) {
            if (mPageCurrent > lastPage && mRequestType == 2) {
                mPageCurrent--;
            }
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        }
        // The message is shown for any failed operation, not only the contract list.
        showMessage(errorMsg);
        LogUtil.e("===onfail===" + errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Performs the same reset as onRefresh, so the list reflects a newly signed contract.
        if ("signsuccess".equals(messageEvent.getMessage())) {
            mPageCurrent = 1;//初始化页码
            mRequestType = 1;
            mPageCurrent = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            presenter.biddingContract(mPageCurrent, select_type);
        }
    }

}
