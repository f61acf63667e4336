/*
 * Drives a bidding home screen with four summary counters, a profile header with an auth status,
 * and a paged bid list inside a pull-to-refresh/load-more layout. initFragment creates the
 * presenter, wires the clicks and starts the count, profile and first-page list requests; every
 * result comes back through onSuccess or onFail, selected by BaseOperation. mPageCurrent,
 * mRequestType and keyword are shared by the refresh callbacks, the EventBus handler and the
 * result handlers: request type 1 reloads page 1 and scrolls to the top, and type 2 appends the
 * next page. EventBus registration lasts from initFragment to onDestroyView, and the broadcast
 * receiver lasts from onStart to onStop.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.BiddingCountInfo;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.PhotoUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.auth.AuthDataActivity;
import com.talnonor.supply.xianxiaopi.main.MainActivity;
import com.talnonor.supply.xianxiaopi.message.MessageActivity;
import com.talnonor.supply.xianxiaopi.order.SampleLogsActivity;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;
import com.talnonor.supply.xianxiaopi.setting.SettingActivity;
import com.talnonor.supply.xianxiaopi.web.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 履约管理fragment(猎标)
 */

public class BidsManagementFragment extends BaseFragment implements View.OnClickListener, BidsView.View {

    @BindView(R.id.xr_home_page_bidsmanagement)
    RecyclerView xRecyclerView;
    //联网数据------------------------------->
    private BidsView.Presenter presenter;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the bound view
     * fields; the second ButterKnife.bind call in initFragment keeps no handle.
     */
    Unbinder unbinder;
    private TextView tvXieyi, etSearch;
    /**
     * initAdapter hands this same instance to the adapter, so the screen is updated by
     * clear/addAll on it followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<UserBiddingListInfo.DataBeanX.DataBean> bidsList;
    //图片
    private ImageView ivIcon, ivMessage;
    private RelativeLayout rlAuthStatus, rlMessage;
    //名字
    private TextView tvName;
    //审核状态
    private TextView tvAuthStatus;
    /**
     * String form of the register status from the latest AUTH result; it is forwarded to
     * AuthDataActivity when the user asked for the auth screen.
     */
    private String status_register;
    private AuthInfo authInfo;
    //home页面简单信息
    private TextView tvMessageCount;
    private TextView tvPfNewOrder, tvOneDfNewOrder, tvCpzOrder, tvYfhOrder;
    @BindView(R.id.refreshLayout)
    RefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private HomePageBidsManagementAdapter adapter;
    private BidsManagementReceiver orderReceiver;
    /**
     * True only between a tap on the auth status and the next AUTH result. The receiver and the
     * icon-upload success reset it, so profile reloads that the user did not start never open the
     * auth screen.
     */
    private boolean isClick;
    /**
     * Copied from the latest AUTH result and passed to SettingActivity; it stays 0 until a profile
     * has loaded.
     */
    private int type_key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 接收到消息后执行到主线程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // This message reloads page 1, the counters and the profile with an empty keyword; unlike
        // onRefresh, it leaves the keyword field and the search text as they are, so a later
        // load-more still uses the old keyword.
        if ("bidsManagementFragment".equals(event.getMessage())) {
            // The reset runs whenever the list exists, including when it is still empty.
            if (this.bidsList != null) {
                this.bidsList.clear();
                this.adapter.notifyDataSetChanged();
                mRequestType = 1;
                mPageCurrent = 1;
                this.presenter.userBiddingList(mPageCurrent, 2, "");
                //个人中心
                this.presenter.getPersonalInfo();
                //首页数据
                this.presenter.biddingCount();
                //主界面个人信息
                ((MainActivity) getActivity()).getPersonInfo();
            }
        }

        // Events with this tag carry a search keyword as their message. An empty keyword restores
        // the hint text, any other shows the keyword, and the list restarts from page 1 filtered
        // by it.
        if (event.getTag() == 3333) {
            this.keyword = event.getMessage();
            if ("".equals(keyword)) {
                this.etSearch.setText("输入投标项目名称");
            } else {
                this.etSearch.setText(keyword);
            }
            this.bidsList.clear();
            this.adapter.notifyDataSetChanged();
            this.mRequestType = 1;
            this.mPageCurrent = 1;
            this.presenter.userBiddingList(mPageCurrent, 2, this.keyword);
            //个人中心
            this.presenter.getPersonalInfo();
            //首页数据
            this.presenter.biddingCount();
            //主界面个人信息
            ((MainActivity) getActivity()).getPersonInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initFragment; EventBus rejects a second registration of the
        // same subscriber, so a recreated view needs this to have run first.
        EventBus.getDefault().unregister(this);
        LogUtil.e("-----onDestroyView-----");
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is made on each start and unregistered in onStop, so every registered
        // instance is removed exactly once.
        orderReceiver = new BidsManagementReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_product_icon");
        context.registerReceiver(orderReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        context.unregisterReceiver(orderReceiver);
    }

    public class BidsManagementReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On "change_product_icon" the profile is reloaded, and isClick is cleared so the
            // resulting AUTH result only refreshes the header.
            presenter.getPersonalInfo();
            isClick = false;
        }
    }

    /**
     * One-based number of the last page requested; load-more moves it up first, and failed or
     * empty loads move it back.
     */
    private int mPageCurrent = 1;
    /**
     * 1 means the list was restarted from page 1, 2 means a page is being appended; onSuccess and
     * onFail read it to decide about scrolling and rolling the page back.
     */
    private int mRequestType = 1;
    /**
     * Set from every list result, including empty ones, and compared against mPageCurrent after an
     * empty load-more.
     */
    private int lastPage;//数据总页数
    private String keyword;
    private int loadCount;

    private void initRefresh() {
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                bidsList.clear();
                adapter.notifyDataSetChanged();
                keyword = "";
                etSearch.setText("输入投标项目名称");
                mRequestType = 1;
                mPageCurrent = 1;
                presenter.userBiddingList(mPageCurrent, 2, "");
                //个人中心
                presenter.getPersonalInfo();
                //首页数据
                presenter.biddingCount();
                //主界面个人信息
                ((MainActivity) getActivity()).getPersonInfo();
            }

            @Override
            public void onLoadMore() {
                // The page moves up before the request is sent. Example: on page 3 with lastPage
                // 3, load-more asks for page 4; if it comes back empty, onSuccess sees 4 > 3 with
                // type 2 and sets the page back to 3.
                mPageCurrent += 1;
                mRequestType = 2;
                // Load-more keeps the keyword of the current search.
                presenter.userBiddingList(mPageCurrent, 2, keyword);
            }
        });
        // Both gestures are enabled only after the callbacks exist, and the callbacks rely on
        // adapter and bidsList, so initAdapter must run before this.
        refreshLayout.init(config);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bidsmanagement;
    }

    @Override
    protected void initFragment() {
        //注册
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, this.rootView);
        // The presenter made here is the one used by all requests unless setPresenter replaces it
        // later.
        this.presenter = new BidsPresenter(this.context, this);
        this.tvMessageCount = rootView.findViewById(R.id.home_page_message_count);
        this.tvXieyi = this.rootView.findViewById(R.id.tv_xieyi);
        this.tvXieyi.setOnClickListener(this);
        ImageView ivSetting = this.rootView.findViewById(R.id.iv_home_page_setting);
        LinearLayout llBidsManagement0 = this.rootView.findViewById(R.id.ll_bids_management_0);
        LinearLayout llBidsManagement1 = this.rootView.findViewById(R.id.ll_bids_management_1);
        LinearLayout llBidsManagement2 = this.rootView.findViewById(R.id.ll_bids_management_2);
        LinearLayout llBidsManagement3 = this.rootView.findViewById(R.id.ll_bids_management_3);
        ivMessage = rootView.findViewById(R.id.home_page_message);
        rlMessage = rootView.findViewById(R.id.rl_home_page_message);
        tvPfNewOrder = rootView.findViewById(R.id.tv_pf_new_order);
        tvOneDfNewOrder = rootView.findViewById(R.id.tv_one_df_new_order);
        tvCpzOrder = rootView.findViewById(R.id.tv_cpz_order);
        tvYfhOrder = rootView.findViewById(R.id.tv_yfh_order);
        RelativeLayout rlSearchOrder = rootView.findViewById(R.id.rl_search_order);
        ivIcon = rootView.findViewById(R.id.iv_home_page_icon);
        tvName = rootView.findViewById(R.id.tv_name);
        tvAuthStatus = rootView.findViewById(R.id.tv_auth_status);
        rlAuthStatus = rootView.findViewById(R.id.rl_auth_status);
        this.etSearch = this.rootView.findViewById(R.id.et_search);
        rlAuthStatus.setOnClickListener(this);
        rlSearchOrder.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        llBidsManagement0.setOnClickListener(this);
        llBidsManagement1.setOnClickListener(this);
        llBidsManagement2.setOnClickListener(this);
        llBidsManagement3.setOnClickListener(this);
        this.etSearch.setOnClickListener(this);
        //上传头像
        ivIcon.setOnClickListener(this);
        //数据容器
        this.bidsList = new ArrayList<>();
        //首页数据
        this.presenter.biddingCount();
        //个人中心
        this.presenter.getPersonalInfo();
        // Cleared before the first profile request returns, so the startup AUTH result only fills
        // in the header.
        this.isClick = false;
        //履约列表
        this.presenter.userBiddingList(mPageCurrent, 2, "");
        //注册列表
        initAdapter();
        //config刷新和加载更多
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread badge is fetched again on every resume, so it is updated after the user
        // returns from the message screen.
        this.presenter.getMsgUnreadCount();
    }

    private final String IMAGE_NAME_ICON = "icon.jpg";
    private final int REQUEST_IMAGE_CAMERA = 1;
    private final int REQUEST_IMAGE_CUTTING = 2;
    private final int REQUEST_IMAGE_ALBUM = 0;

    @Override
    public void onClick(View v) {
        Intent intentBidsManagement;
        // Tags 0 and 1 open this default target; tags 2 and 3 replace it with their own activity.
        intentBidsManagement = new Intent(this.context, CommonBidsActivity.class);
        switch (v.getId()) {
            case R.id.iv_home_page_icon://上传头像
                // The picked image path is compressed by Luban, which skips files under 100 KB,
                // and only the compressed file is uploaded; a failure in picking or compressing
                // does nothing.
                PhotoUtils.getInstance().photoDialogShow(this.getActivity(), IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String absolutePath) {
                        Luban.with(context)
                                .load(absolutePath)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String absolutePath1) {
                                        // Empty paths and .gif files return false, so Luban leaves
                                        // them uncompressed.
                                        return !(TextUtils.isEmpty(absolutePath1) || absolutePath1.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String path = file.getAbsolutePath();
                                        File files = new File(path);
                                        // When the upload succeeds, onSuccess reloads the profile
                                        // so the new avatar appears.
                                        presenter.upLoadIcon(files);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {
                    }
                });
                // This broadcast is sent right after the picker dialog is shown, before the user
                // has chosen a photo.
                Intent intentImg = new Intent("img_type");
                intentImg.putExtra("img_type", 1);
                context.sendBroadcast(intentImg);
                break;
            case R.id.iv_home_page_setting://设置
                Intent setting = new Intent(BidsManagementFragment.this.context, SettingActivity.class);
                setting.putExtra("type_key", type_key);
                startActivity(setting);
                break;
            case R.id.ll_bids_management_0://我的中标
                intentBidsManagement.putExtra("bids_management_tag", 0);
                intentBidsManagement.putExtra("bids_management_title", "我的中标");
                startActivity(intentBidsManagement);
                break;
            case R.id.ll_bids_management_1://我投过的标
                intentBidsManagement.putExtra("bids_management_tag", 1);
                intentBidsManagement.putExtra("bids_management_title", "我投过的标");
                startActivity(intentBidsManagement);
                break;
            case R.id.ll_bids_management_2://我关注的标
                intentBidsManagement = new Intent(this.context, BidsCollectListActivity.class);
                intentBidsManagement.putExtra("bids_management_tag", 2);
                intentBidsManagement.putExtra("bids_management_title", "我关注的标");
                startActivity(intentBidsManagement);
                break;
            case R.id.ll_bids_management_3://我的合同
                intentBidsManagement = new Intent(this.context, BidsAgreementActivity.class);
                intentBidsManagement.putExtra("bids_management_tag", 3);
                intentBidsManagement.putExtra("bids_management_title", "我的合同");
                startActivity(intentBidsManagement);
                break;
            case R.id.rl_auth_status://跳转到认证
                // The auth screen is not opened from here. The flag is set and the profile is
                // fetched, so AuthDataActivity receives the current status when the AUTH result
                // arrives.
                isClick = true;
                this.presenter.getPersonalInfo();
                break;
            case R.id.rl_search_order:
                intentBidsManagement = new Intent(BidsManagementFragment.this.context, SearchActivity.class);
                intentBidsManagement.putExtra("tag", "bidm");
                startActivity(intentBidsManagement);
                break;
            case R.id.rl_home_page_message://消息
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.rl_home_page_sample://打样订单
                startActivity(new Intent(context, SampleLogsActivity.class));
                break;
            case R.id.tv_xieyi:
                // The protocol screen is opened from the XIEYI result, where this flag is cleared
                // again.
                isXieyiClick = true;
                this.presenter.seeXieyi();
                break;
        }
    }

    private void initAdapter() {
        adapter = new HomePageBidsManagementAdapter(context, bidsList);
        adapter.setIsAnimate(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                Intent intent = new Intent(context, MyBidsDetailActivity.class);
                // The position indexes bidsList directly because the adapter shows that same list.
                intent.putExtra("ubid", bidsList.get(position).getId());
                startActivity(intent);

            }
        });
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 重写联网结果 在这里更新界面即可
     * 如果有多个联网需要用op来区分 switch
     *
     * @param op
     * @param object 
     */
    @Override
    public void onSuccess(BaseOperation op, Object object) {
        // Each branch casts the result object to the info type that belongs to its operation.
        if (op.equals(BaseOperation.BIDDING_COUNT)) {
            BiddingCountInfo biddingCountInfo = (BiddingCountInfo) object;
            BiddingCountInfo.DataBean data = biddingCountInfo.getData();
            if (data != null) {
                // The four counters are filled only when the response has a data object; otherwise
                // they keep their previous values.
                this.tvPfNewOrder.setText(String.valueOf(data.getPrize_count()));
                this.tvOneDfNewOrder.setText(String.valueOf(data.getBidding_count()));
                this.tvCpzOrder.setText(String.valueOf(data.getFollow_count()));
                this.tvYfhOrder.setText(String.valueOf(data.getContract_count()));
            }
        } else if (op.equals(BaseOperation.USER_BIDDING_LIST)) {
            UserBiddingListInfo bidsInfo = (UserBiddingListInfo) object;
            // A page with null data adds nothing, but it still updates lastPage, stops the
            // indicators and scrolls.
            if (bidsInfo.getData().getData() != null) {
                bidsList.addAll(bidsInfo.getData().getData());
            }
            lastPage = bidsInfo.getData().getLast_page();
            adapter.notifyDataSetChanged();
            // The page is rolled back only for an empty load-more that went past the last page.
            if (!(bidsInfo.getData().getData() != null && bidsInfo.getData().getData().size() > 0)) {
                if (mPageCurrent > lastPage && mRequestType == 2) {
                    mPageCurrent -= 1;
                }
            }
            // Both indicators are stopped because the callback does not record which gesture
            // started the request.
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
            // Only a fresh first-page load scrolls to the top; appended pages keep the current
            // scroll position.
            if (mRequestType != 2) {
                scrollView.scrollTo(0, 0);
            }
        } else if (op.equals(BaseOperation.UP_LOAD_ICON)) {
            this.showMessage("上传头像成功");
            this.presenter.getPersonalInfo();
            isClick = false;
            // The header is refreshed through the profile reload above, and this broadcast tells
            // other receivers that the icon changed.
            this.context.sendBroadcast(new Intent("change_order_icon"));
        } else if (op.equals(BaseOperation.AUTH)) {
            authInfo = (AuthInfo) object;
            String imgUrl = "http://api.example" + authInfo.getData().getImg();
            // The avatar URL is a fixed base address plus the relative image path, shown with 20
            // px rounded corners and a placeholder while it loads.
            Glide.with(context).load(imgUrl).placeholder(R.mipmap.default_icon).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(ivIcon);
            status_register = String.valueOf(authInfo.getData().getStatus_register());
            tvXieyi.setText("供应协议 信用积分：" + authInfo.getData().getBsort());
            // Codes 1 to 6 each set a label and a background, and 4, 5 and 6 share the refused
            // background; any other value leaves the previous label and background in place.
            if (status_register.equals("3")) {
                tvAuthStatus.setText("认证通过");
                tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.status_authed_bg));
            } else if (status_register.equals("2")) {
                tvAuthStatus.setText("认证中");
                tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.status_authing_bg));
            } else if (status_register.equals("1")) {
                tvAuthStatus.setText("未认证");
                tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.status_registering_bg));
            } else if (status_register.equals("4")) {
                tvAuthStatus.setText("未通过");
                tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.status_refused_bg));
            } else if (status_register.equals("5")) {
                tvAuthStatus.setText("实名认证未通过");
                tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.status_refused_bg));
            } else if (status_register.equals("6")) {
                tvAuthStatus.setText("征信认证未通过");
                tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.status_refused_bg));
            }
            // The auth screen opens only when a tap on the auth status started this request; the
            // flag is then cleared whatever happened.
            if (this.isClick) {
                //打开资质认证页
                Intent intentAuth = new Intent(this.context, AuthDataActivity.class);
                intentAuth.putExtra("status_register", status_register);
                startActivity(intentAuth);
            }
            isClick = false;
            // For type_person 2 the company name is shown, and for any other type the person's
            // name.
            tvName.setText(authInfo.getData().getType_person() == 2 ? authInfo.getData().getCompany() : authInfo.getData().getName());
            type_key = authInfo.getData().getType_key();
        } else if (op.equals(BaseOperation.MSG_COUNT)) {//未读消息
            MsgUnreadCountInfo countInfo = (MsgUnreadCountInfo) object;
            // The badge is visible only when the count is positive, so zero or negative counts
            // hide it.
            if (countInfo.getData().getCount() > 0) {
                tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                tvMessageCount.setVisibility(View.GONE);
            }
        } else if (op.equals(BaseOperation.XIEYI)) {//查看协议
            XieyiInfo xieyiInfo2 = (XieyiInfo) object;
            String vip = xieyiInfo2.getData().getVip();
            String doc_url = xieyiInfo2.getData().getDocUrl();
            String doc_id = xieyiInfo2.getData().getDocId();
            Intent intentXieyi2 = new Intent(context, WebActivity.class);
            // The three protocol values are passed to WebActivity as they were received.
            intentXieyi2.putExtra("vip", vip);
            intentXieyi2.putExtra("doc_url", doc_url);
            intentXieyi2.putExtra("doc_id", doc_id);
            isXieyiClick = false;
            startActivity(intentXieyi2);
        }
    }

    private boolean isXieyiClick = false;

    /**
     * 所有请求失败执行此方法
     *
     * @param op
     * @param msg
     */
    @Override
    public void onFail(BaseOperation op, String msg) {
        // Only list failures and protocol failures are handled; the other operations fail without
        // any change on screen.
        if (op.equals(BaseOperation.ORDER_NUM)) {
        } else if (op.equals(BaseOperation.USER_BIDDING_LIST)) {
            // A failed load-more undoes its increment. Example: a request for page 2 fails, the
            // page goes back to 1, and the next load-more asks for page 2 again.
            if (mRequestType == 2) {//加载更多
                mPageCurrent -= 1;
            }
            refreshLayout.stopRefresh();
            refreshLayout.stopLoadMore();
        } else if (op.equals(BaseOperation.UP_LOAD_ICON)) {
        } else if (op.equals(BaseOperation.AUTH)) {
        } else if (op.equals(BaseOperation.MSG_COUNT)) {
        } else if (op.equals(BaseOperation.XIEYI)) {
            // The server message is shown only for protocol failures.
            showMessage(msg);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reach PhotoUtils, so a cancelled camera or album pick never
        // starts the compress-and-upload chain.
        if (resultCode == Activity.RESULT_OK) {
            PhotoUtils.getInstance().onActivityResult(this.getActivity(), requestCode, resultCode, data);
        }
    }

}
