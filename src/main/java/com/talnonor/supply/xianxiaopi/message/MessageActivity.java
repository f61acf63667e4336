/*
 * Shows a paged, pull-to-refresh list of messages and opens the matching detail screen when a
 * message is tapped, chosen by message type. Requests go through a MessagePresenter, which answers
 * in onSuccess and onFail keyed by BaseOperation. mRequestType records whether the pending list
 * result replaces the list (1) or appends a page (2), and mPageCurrent holds the page last asked
 * for. lastPage from each response bounds load-more, and a successful delete reloads from page
 * one.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.content.Intent;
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
import com.talnonor.supply.commonlibrary.info.MessageListInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BidsDetailActivity;
import com.talnonor.supply.xianxiaopi.bids.MyBidsDetailActivity;
import com.talnonor.supply.xianxiaopi.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageView.View, XRecyclerView.LoadingListener {

    @BindView(R.id.xr_message)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MessageView.Presenter presenter;
    private MessageListAdapter messageListAdapter;
    /**
     * Page of the latest list request; it starts at 1 and is incremented before a load-more
     * request is sent.
     */
    private int mPageCurrent = 1;
    /**
     * 1 means the next MESSAGE_LIST result replaces the rows and 2 means it appends; any value
     * other than 2 replaces.
     */
    private int mRequestType = 1;
    private int currentPage;
    /**
     * Last page reported by the server; it stays 0 until the first response, so a load-more before
     * then reports no more data.
     */
    private int lastPage;
    /**
     * Shared with the adapter as its row source, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<MessageListInfo.DataBean.DataListBean> dataListBeanList = new ArrayList<>();
    private MessageListInfo messageListInfo = new MessageListInfo();
    private int loadCount;
    @BindView(R.id.noMessageLl)
    LinearLayout noMessageLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("消息列表");

        presenter = new MessagePresenter(this, this);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        // Initial request for page 1 in replace mode.
        presenter.getMessageList("78516393", mPageCurrent);
        messageListAdapter = new MessageListAdapter(this, dataListBeanList);
        messageListAdapter.setIsAnimate(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(messageListAdapter);
    }

    /**
     * 单击事件回调
     *
     * @param view
     */
    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    public void setPresenter(MessageView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if (operation.equals(BaseOperation.MESSAGE_LIST)) {
            messageListInfo = (MessageListInfo) data;
            // A refresh or first load drops the old rows, while a load-more keeps them. For
            // example, with pages 1 and 2 loaded (10 rows each), a refresh leaves only page 1's 10
            // rows.
            if (mRequestType != 2) {
                dataListBeanList.clear();
            }
            lastPage = messageListInfo.getData().getLast_page();
            dataListBeanList.addAll(messageListInfo.getData().getData());
            messageListAdapter.notifyDataSetChanged();
            // The empty placeholder follows the total row count, so an empty extra page keeps it
            // hidden while earlier rows remain.
            if (dataListBeanList.size() == 0) {
                //加载成功数据为空
                noMessageLl.setVisibility(View.VISIBLE);
            } else {
                noMessageLl.setVisibility(View.GONE);
            }
            // The listener is set again after every successful load; it reads rows from the shared
            // list at tap time.
            messageListAdapter.setOnClick(new MessageListAdapter.OnClick() {
                @Override
                public void onItemClick(int position) {
                    // Types 1, 4, 6 and 7 open a screen with the message's link id as the extra;
                    // any other type does nothing on tap.
                    switch ( dataListBeanList.get(position).getMsg_type()) {
                        case 1:
                            //订单详情
                            Intent itent = new Intent(MessageActivity.this, OrderDetailActivity.class);
                            itent.putExtra("order_id", dataListBeanList.get(position).getLink_id());
                        startActivity(itent);
                        break;
                        case 4:
                            //跳转文章
                            Intent articleIntent = new Intent(MessageActivity.this, ArticleActivity.class);
                            articleIntent.putExtra("id", dataListBeanList.get(position).getLink_id());
                            startActivity(articleIntent);
                            break;
                        case 6:
                            //求购单详情
                            Intent intent = new Intent();
                            intent.putExtra("ubid", dataListBeanList.get(position).getLink_id());
                            intent.setClass(MessageActivity.this, BidsDetailActivity.class);
                            startActivity(intent);
                            break;
                        case 7:
                            //我的求购单详情
                            Intent intent1 = new Intent(MessageActivity.this, MyBidsDetailActivity.class);
                            intent1.putExtra("ubid", dataListBeanList.get(position).getLink_id());
                            startActivity(intent1);
                            break;
                        default:
                            break;

                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    // Deletion uses the message's own id, not its link id; the result comes back
                    // as DELETE_MESSAGE.
                    presenter.deleteMessage(dataListBeanList.get(position).getId());
                }
            });
            // Both indicators are stopped because the same result path serves refresh and
            // load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.DELETE_MESSAGE)) {
            showMessage("删除成功");
            // reload from the first page, replacing the list
            mRequestType = 1;
            mPageCurrent = 1;
            presenter.getMessageList("78516393", 1);

        }
    }

    @Override
    public void onFail(BaseOperation operation, String errMsg) {
        if (operation.equals(BaseOperation.MESSAGE_LIST)) {
            // A failed load-more rolls the counter back so the next attempt asks for the same
            // page. For example, at page 2 a load-more asks for 3, and on failure mPageCurrent
            // returns to 2.
            if (mRequestType == 2) {
                mPageCurrent--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.DELETE_MESSAGE)) {
        }
    }

    @Override
    public void onRefresh() {
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.getMessageList("78516393", mPageCurrent);
    }

    @Override
    public void onLoadMore() {
        // With lastPage 3, load-more asks for page 2 and then page 3; once mPageCurrent is 3, the
        // check fails and the list shows that nothing more is available.
        if (mPageCurrent < lastPage) {
            mRequestType = 2;
            // Pre-increment, so the counter already holds the requested page when success or
            // failure arrives.
            presenter.getMessageList("78516393", ++mPageCurrent);
        } else {
            xRecyclerView.noMoreLoading();
        }
    }
}
