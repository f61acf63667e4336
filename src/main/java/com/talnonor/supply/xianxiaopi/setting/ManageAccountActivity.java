/*
 * Shows a paged, pull-to-refresh list of sub-accounts. A header shows the current account's logo
 * and company name, and a footer holds a button for adding an account. onCreate builds the list
 * and a ManageAccountPresenter, and every onResume reloads page 1. The presenter answers through
 * onSuccess and onFail, keyed by BaseOperation. mPageCurrent, lastPage and mRequestType are shared
 * between the load callbacks and the result handlers. Together they decide whether a result
 * replaces or extends dataBeanList, which the adapter reads directly.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.ManageAccountInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账号管理
 */
public class ManageAccountActivity extends BaseActivity implements XRecyclerView.LoadingListener, ManageAccountView.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout ivBack;
    @BindView(R.id.xr_manage_account)
    XRecyclerView xRecyclerView;

    private ImageView ivIcon;
    private TextView tvAccountName, tvAddAccount;

    /**
     * Last page requested; starts at 1 and is moved back by one if a load-more request fails.
     */
    private int mPageCurrent = 1;

    /**
     * 1 means the next list result replaces the rows (first load, refresh, after a delete); 2
     * means it is appended (load more).
     */
    private int mRequestType = 1;

    private int loadCount;
    /**
     * Last page number from the most recent list result; it stays 0 until one arrives, so load
     * more reports no more data before the first response.
     */
    private int lastPage;

    /**
     * Same list instance the adapter holds, so clearing or adding here followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<ManageAccountInfo.DataBeanX.DataBean> dataBeanList;
    private ManageAccountAdapter accountAdapter;
    private ManageAccountView.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        ButterKnife.bind(this, this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.getManageAccountList(1, 10);
    }

    private void initData() {
        tvTitle.setText("子账号管理");
        ivBack.setOnClickListener(this);
        // Inflated against the list's parent without attaching, so its layout params resolve while
        // XRecyclerView adds it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_manage_account, (ViewGroup) xRecyclerView.getParent(), false);
        ivIcon = headerView.findViewById(R.id.iv_icon);
        tvAccountName = headerView.findViewById(R.id.tv_account_name);

        View footView = LayoutInflater.from(this).inflate(R.layout.foot_manage_account, (ViewGroup) xRecyclerView.getParent(), false);
        tvAddAccount = footView.findViewById(R.id.tv_add_account);
        tvAddAccount.setOnClickListener(this);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.addFootView(footView);
        // Must come before getPersonalInfo and before onResume's list request; the presenter's
        // constructor also hands itself back through setPresenter.
        presenter = new ManageAccountPresenter(this, this);
        presenter.getPersonalInfo();
        dataBeanList = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        accountAdapter = new ManageAccountAdapter(this, dataBeanList);
        accountAdapter.setIsAnimate(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(accountAdapter);
        // Deleting sends the row's tid; the rows are reloaded from page 1 once the server
        // confirms.
        accountAdapter.setDeleteAccount(new ManageAccountAdapter.DeleteAccount() {
            @Override
            public void delete(int index) {
                presenter.deleteAccount(dataBeanList.get(index).getTid());
            }
        });
    }

    @Override
    public void onRefresh() {
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.getManageAccountList(mPageCurrent, 10);
    }

    @Override
    public void onLoadMore() {
        // Example: with lastPage 3 and mPageCurrent 1, page 2 is requested and mPageCurrent
        // becomes 2; once it reaches 3 no request is made and the list shows there is nothing
        // more.
        if (mPageCurrent < lastPage) {
            mRequestType = 2;
            presenter.getManageAccountList(++mPageCurrent, 10);
        } else {
            xRecyclerView.noMoreLoading();
        }
    }

    @Override
    public void setPresenter(ManageAccountView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object object) {
        if (operation.equals(BaseOperation.MANAGE_ACCOUNT_LIST)) {
            ManageAccountInfo info = (ManageAccountInfo) object;
            // Only a load-more result (type 2) keeps the existing rows; any other result replaces
            // them.
            if (mRequestType != 2) {
                dataBeanList.clear();
            }
            loadCount = info.getData().getTotal();
            lastPage = info.getData().getLast_page();
            dataBeanList.addAll(info.getData().getData());
            accountAdapter.notifyDataSetChanged();
            // Both indicators are finished because this one handler serves refresh and load more
            // alike.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.DELETE_ACCOUNT)) {
            showMessage("删除成功");
            mRequestType = 1;
            mPageCurrent = 1;
            presenter.getManageAccountList(1, 10);
        } else if (operation.equals(BaseOperation.AUTH)) {
            AuthInfo info = (AuthInfo) object;
            // The server returns a relative image path, which is prefixed with the image host.
            String imgUrl = "http://images.example" + info.getData().getImg();
            Glide.with(this).load(imgUrl).placeholder(R.mipmap.default_icon).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(ivIcon);
            tvAccountName.setText(info.getData().getCompany());
        }
    }

    @Override
    public void onFail(BaseOperation operation, String errorMsg) {
        if (operation.equals(BaseOperation.MANAGE_ACCOUNT_LIST)) {
            // Undo the increment from onLoadMore so the next scroll asks for the same page again.
            if (mRequestType == 2) {
                mPageCurrent--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            showMessage(errorMsg);
        } else if (operation.equals(BaseOperation.DELETE_ACCOUNT)) {
            showMessage(errorMsg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add_account:
                // Add mode: is_from_edit is false and no tid is passed, unlike the adapter's edit
                // button.
                Intent intent = new Intent(this, EditAccountActivity.class);
                intent.putExtra("is_from_edit", false);
                startActivity(intent);
                break;
        }
    }
}
