/*
 * Runs the order home page: a header with avatar, name, auth badge, order counts and shortcuts
 * sits above a paged list of orders with pull-to-refresh and load-more. initFragment builds the
 * header, creates the presenter and sends the first requests, and results come back through
 * onSuccess and onFail, which branch on BaseOperation to update the header, refill the list or
 * open another screen. The paging fields mPageCurrent, mRequestType and lastPage are shared by
 * onRefresh, onLoadMore and the ABOUT_ORDER branches. The isClick flag decides whether the next
 * profile result also opens the auth screen.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AboutOrderInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.OrderNumInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.PhotoUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.auth.AuthDataActivity;
import com.talnonor.supply.xianxiaopi.main.MainActivity;
import com.talnonor.supply.xianxiaopi.message.MessageActivity;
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
 * Acts as header click handler, presenter view and list loading listener at once, so all three
 * kinds of callback change the same fields.
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener, OrderView.View, XRecyclerView.LoadingListener {

    @BindView(R.id.xr_home_page_order)//首页数据适配
    XRecyclerView xRecyclerView;

    private RelativeLayout rlMessage;//订单消息按钮
    private View rlSample;//物料申请按钮
    private ImageView ivMessage, ivIcon;
    private TextView tvMessageCount;//订单消息提示数字
    private TextView tvPfNewOrder, tvOneDfNewOrder, tvCpzOrder, tvYfhOrder;//订单数组，批发新订单，1分新订单，产品中，已发货
    private TextView tvName, tvAuthStatus, tvXieyi;
    private RelativeLayout rlAuthStatus;//认证状态
    private OrderView.Presenter presenter;
    private HomePageOrderAdapter homePageOrderAdapter;//订单适配器
    /**
     * The list given to the adapter; after initFragment creates it, it is only cleared and added
     * to, never reassigned.
     */
    private List<AboutOrderInfo.DataBean.Order> orderList;
    private int loadCount;//分页
    /**
     * Taken from each order result; onLoadMore asks for another page only while mPageCurrent is
     * below it, and while it is still 0, before the first result, load-more just reports no more
     * data.
     */
    private int lastPage;//最后一页

    private List<String> datas = new ArrayList<>();
    /**
     * Page number of the latest order request; onLoadMore raises it before asking and onFail
     * lowers it again after a failed append.
     */
    private int mPageCurrent = 1;
    /**
     * Read only when a result arrives, so the value set by the latest refresh or load-more decides
     * how any result is merged.
     */
    private int mRequestType = 1;//请求方式：1.全新刷新，2.追加数据
    private AuthInfo authInfo;
    private View samplePoint;
    private OrderReceiver orderReceiver;//订单广播
    /**
     * Auth status from the last profile result as text; it picks the badge and goes to the auth
     * screen as an extra.
     */
    private String status_register;
    /**
     * True only after a tap on the auth row, so the next AUTH result also opens AuthDataActivity;
     * the receiver, initFragment and the avatar upload clear it before their own profile requests.
     */
    private boolean isClick;
    /**
     * Copied from each profile result and passed to the settings screen; it is 0 if settings opens
     * before the first profile result.
     */
    private int type_key;

    /**
     * File name handed to the photo dialog for the avatar picture.
     */
    private final String IMAGE_NAME_ICON = "icon.jpg";//头像文件命名
    private final int REQUEST_IMAGE_CAMERA = 1;//启动相机使用
    private final int REQUEST_IMAGE_CUTTING = 2;//启动裁切使用
    private final int REQUEST_IMAGE_ALBUM = 0;//启动相册使用

    @Override
    public void onStart() {
        // A fresh receiver is made on each start, so the one onStop unregisters is the one
        // registered last and broadcasts only reach the page between start and stop.
        super.onStart();
        //注册广播
        orderReceiver = new OrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_product_icon");
        context.registerReceiver(orderReceiver, intentFilter);
    }

    /**
     * 认证，修改头像广播
     */
    public class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fetches the profile again so avatar, name and badge redraw; isClick is cleared so
            // this result does not open the auth screen.
            presenter.getPersonalInfo();
            isClick = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; without it the receiver would stay registered
        // with the context after the page stops.
        context.unregisterReceiver(orderReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initFragment, so no event reaches the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initFragment() {
        // ButterKnife must bind before xRecyclerView is used below, and the presenter must exist
        // before the first requests.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);//实例化
        presenter = new OrderPresenter(context, this);//构建presenter

        //首页头部
        View homeHeader = LayoutInflater.from(context).inflate(R.layout.home_page_order_head, (ViewGroup) xRecyclerView.getParent(), false);
        tvMessageCount = (TextView) homeHeader.findViewById(R.id.home_page_message_count);
        tvXieyi = (TextView) homeHeader.findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(this);
        ImageView ivSetting = (ImageView) homeHeader.findViewById(R.id.iv_home_page_setting);
        LinearLayout llPfNewOrder = (LinearLayout) homeHeader.findViewById(R.id.ll_pf_new_order);
        LinearLayout llOneDfNewOrder = (LinearLayout) homeHeader.findViewById(R.id.ll_one_df_new_order);
        LinearLayout llCpzOrder = (LinearLayout) homeHeader.findViewById(R.id.ll_cpz_order);
        LinearLayout llYfhOrder = (LinearLayout) homeHeader.findViewById(R.id.ll_yfh_order);
        ivMessage = (ImageView) homeHeader.findViewById(R.id.home_page_message);
        rlMessage = (RelativeLayout) homeHeader.findViewById(R.id.rl_home_page_message);
        rlSample = homeHeader.findViewById(R.id.rl_home_page_sample);
        samplePoint = homeHeader.findViewById(R.id.sample_point);
        tvPfNewOrder = (TextView) homeHeader.findViewById(R.id.tv_pf_new_order);
        tvOneDfNewOrder = (TextView) homeHeader.findViewById(R.id.tv_one_df_new_order);
        tvCpzOrder = (TextView) homeHeader.findViewById(R.id.tv_cpz_order);
        tvYfhOrder = (TextView) homeHeader.findViewById(R.id.tv_yfh_order);
        RelativeLayout rlSearchOrder = (RelativeLayout) homeHeader.findViewById(R.id.rl_search_order);

        ivIcon = (ImageView) homeHeader.findViewById(R.id.iv_home_page_icon);
        tvName = (TextView) homeHeader.findViewById(R.id.tv_name);
        tvAuthStatus = (TextView) homeHeader.findViewById(R.id.tv_auth_status);
        rlAuthStatus = (RelativeLayout) homeHeader.findViewById(R.id.rl_auth_status);
        rlAuthStatus.setOnClickListener(this);
        rlSearchOrder.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlSample.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        llPfNewOrder.setOnClickListener(this);
        llOneDfNewOrder.setOnClickListener(this);
        llCpzOrder.setOnClickListener(this);
        llYfhOrder.setOnClickListener(this);
        ivIcon.setOnClickListener(this);//以上是订单状态和物料申请按钮

        for (int i = 0; i < 20; i++) {
            datas.add("我是测试数据");
        }
        orderList = new ArrayList<>();

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);//设置下拉图片返回
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);//设置下拉刷新是否可用
        xRecyclerView.setLoadingMoreEnabled(true);//设置上滑加载更多是否可用
        xRecyclerView.setLoadingListener(this);
        // As a header view, the profile and counts block scrolls together with the orders.
        xRecyclerView.addHeaderView(homeHeader);
        // First load: order counts, the profile with isClick false so no auth screen opens, and
        // the first order page.
        presenter.getOrderNum();
        presenter.getPersonalInfo();
        isClick = false;
        presenter.aboutOrder(5, "", 0);//获取订单信息

        // initAdapter needs orderList, which is created above.
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getMsgUnreadCount();//获取未读消息数量
    }

    /**
     * Set by a tap on the agreement link and cleared when the XIEYI result opens the web page.
     */
    private boolean isXieyiClick = false;

    /**
     * One handler for all header buttons, chosen by view id; the intent made first is used only by
     * the four order-count tiles.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, CommonOrderActivity.class);
        switch (view.getId()) {
            case R.id.iv_home_page_icon://头像
                // The photo dialog returns a file path, Luban compresses the file and the
                // presenter uploads it; that upload's success arrives as UP_LOAD_ICON.
                PhotoUtils.getInstance().photoDialogShow(getActivity(), IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String path) {
                        // ignoreBy(100) leaves files under 100 KB as they are; the filter below
                        // can also skip compression.
                        Luban.with(context)
                                .load(path)
                                .ignoreBy(100)  //100K以下不压缩
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Empty paths and .gif files, in any letter case, give
                                        // false and are not compressed.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String path = file.getAbsolutePath();
                                        File compressFile = new File(path);
                                        // The compressed file, not the original pick, is the one
                                        // uploaded.
                                        presenter.upLoadIcon(compressFile);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If compression fails, a message is shown and nothing is
                                        // uploaded.
                                        showMessage("头像压缩失败");
                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {
                    }
                });
                // Sent right after the dialog call, telling receivers of img_type that the picture
                // being picked is an avatar, value 1.
                Intent intent1 = new Intent("img_type");
                intent1.putExtra("img_type", 1);//头像
                context.sendBroadcast(intent1);
                break;
            case R.id.rl_home_page_message://消息
                Intent msgIntent = new Intent(context, MessageActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.iv_home_page_setting://设置
                Intent intent2 = new Intent(context, SettingActivity.class);
                // Gives settings the type_key from the last profile result.
                intent2.putExtra("type_key", type_key);
                startActivity(intent2);
                break;

            case R.id.tv_xieyi:
                isXieyiClick = true;
                // The agreement page opens only in onSuccess when the XIEYI result arrives; on
                // failure onFail shows the error text.
                presenter.seeXieyi();
                break;

            case R.id.rl_home_page_sample://物料申请
                Intent sampleIntent = new Intent(context, SampleLogsActivity.class);
                startActivity(sampleIntent);
                break;
            case R.id.ll_pf_new_order://批发新订单
                // The four tiles differ only in the order_type extra (1, 7, 3 or 4), each with an
                // empty order_sn.
                intent.putExtra("order_type", 1);
                intent.putExtra("order_sn", "");
                startActivity(intent);
                break;
            case R.id.rl_search_order:
                Intent intentSearch = new Intent(context, SearchActivity.class);
                intentSearch.putExtra("tag", "order");//从订单页面点击进入的采购查询
                intentSearch.putExtra("is_search_order", true);
                startActivity(intentSearch);
                break;
            case R.id.ll_one_df_new_order://1分新订单
                intent.putExtra("order_type", 7);
                intent.putExtra("order_sn", "");
                startActivity(intent);
                break;
            case R.id.ll_cpz_order://产品中
                intent.putExtra("order_type", 3);
                intent.putExtra("order_sn", "");
                startActivity(intent);
                break;
            case R.id.ll_yfh_order://已发货
                intent.putExtra("order_type", 4);
                intent.putExtra("order_sn", "");
                startActivity(intent);
                break;
            case R.id.rl_auth_status:
                // The auth screen is opened from the AUTH result, not here, so it gets the status
                // just fetched.
                isClick = true;
                presenter.getPersonalInfo();//获取个人信息
                break;
            default:
                break;
        }
    }

    /**
     * 订单适配器初始化
     */
    private void initAdapter() {
        homePageOrderAdapter = new HomePageOrderAdapter(context, orderList);
        // Turns off the list animation for the order rows.
        homePageOrderAdapter.setIsAnimate(false);//关闭列表动画
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(homePageOrderAdapter);
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object result) {
        // Each branch casts result to the type its request produces; a delivery result reloads
        // page 1 in replace mode, the counts and the profile, and also tells the host MainActivity
        // to reload its profile.
        if (operation.equals(BaseOperation.BIDS_ORDER_SEND)) {//送货
            CommonNoDataInfo commonNoDataInfo = (CommonNoDataInfo) result;
            showMessage(commonNoDataInfo.getMsg());
            mRequestType = 1;
            mPageCurrent = 1;
            presenter.aboutOrder(5, "", mPageCurrent);
            presenter.getOrderNum();
            presenter.getPersonalInfo();
            ((MainActivity) getActivity()).getPersonInfo();
        } else if (operation.equals(BaseOperation.ORDER_NUM)) {//获取订单数量
            OrderNumInfo orderNumInfo = (OrderNumInfo) result;
            OrderNumInfo.DataBean data = new OrderNumInfo.DataBean();
            data = orderNumInfo.getData();
            // A result without data leaves the old counts shown.
            if (data != null) {
                tvPfNewOrder.setText(String.valueOf(data.getNew_wholesale()));
                tvOneDfNewOrder.setText(String.valueOf(data.getBidding()));
                tvCpzOrder.setText(String.valueOf(data.getContraled()));
                tvYfhOrder.setText(String.valueOf(data.getShipped()));
                // The dot beside the sample button shows only while the sample count is above
                // zero.
                if (data.getSample() > 0) {
                    samplePoint.setVisibility(View.VISIBLE);
                } else {
                    samplePoint.setVisibility(View.GONE);
                }
            }
        } else if (operation.equals(BaseOperation.ABOUT_ORDER)) {//关于订单
            AboutOrderInfo aboutOrderInfo = (AboutOrderInfo) result;
            // Mode 2 appends: after load-more asks for page 3, its orders go after those of pages
            // 1 and 2; any other mode clears the list first, so a refresh replaces it.
            if (mRequestType != 2) {//判断加载方式
                orderList.clear();
            }
            // total and last_page are kept from each result, whatever the mode.
            loadCount = aboutOrderInfo.getData().getTotal();
            lastPage = aboutOrderInfo.getData().getLast_page();
            orderList.addAll(aboutOrderInfo.getData().getData());
            homePageOrderAdapter.notifyDataSetChanged();
            // Both stop calls run whatever the mode, so the spinner in use, refresh or load-more,
            // stops.
            xRecyclerView.refreshComplete();//刷新完成
            xRecyclerView.loadMoreComplete();//加载更多完成
        } else if (operation.equals(BaseOperation.UP_LOAD_ICON)) {//上传头像
            showMessage("上传头像成功");
            presenter.getPersonalInfo();//上传头像成功重新获取个人信息
            isClick = false;
            context.sendBroadcast(new Intent("change_order_icon"));
        } else if (operation.equals(BaseOperation.AUTH)) {//认证
            authInfo = (AuthInfo) result;
            // The image path from the result is added to a fixed image host; the placeholder shows
            // until it loads and the picture gets rounded corners.
            String url = "http://images.example" + authInfo.getData().getImg();
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.default_icon)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(ivIcon);
            // The number becomes text for the compare chain; a value outside 1 to 6 leaves the
            // badge text and background as they were.
            status_register = String.valueOf(authInfo.getData().getStatus_register());
            tvXieyi.setText("供应协议 信用积分：" + authInfo.getData().getBsort());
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
            // Opens the auth screen only for the request a tap on the auth row sent; the flag is
            // then reset whatever happened.
            if (isClick) {
                Intent authIntent = new Intent(context, AuthDataActivity.class);
                authIntent.putExtra("status_register", status_register);
                startActivity(authIntent);
            }
            isClick = false;
            // type_key is saved here for the settings screen.
            tvName.setText(authInfo.getData().getType_person() == 2 ? authInfo.getData().getCompany() : authInfo.getData().getName());//认证类型：1 自然人  2 企业
            type_key = authInfo.getData().getType_key();
        } else if (operation.equals(BaseOperation.MSG_COUNT)) {//消息数量提示
            MsgUnreadCountInfo msgUnreadCountInfo = (MsgUnreadCountInfo) result;
            // The unread badge only shows or hides; a count of zero or less hides it.
            if (msgUnreadCountInfo.getData().getCount() > 0) {
                tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                tvMessageCount.setVisibility(View.GONE);
            }
        } else if (operation.equals(BaseOperation.XIEYI)) {
            XieyiInfo xieyiInfo = (XieyiInfo) result;
            String vip = xieyiInfo.getData().getVip();
            String docUrl = xieyiInfo.getData().getDocUrl();
            String docId = xieyiInfo.getData().getDocId();
            Intent xieyiIntent = new Intent(context, WebActivity.class);
            xieyiIntent.putExtra("vip", vip);
            xieyiIntent.putExtra("doc_url", docUrl);
            xieyiIntent.putExtra("doc_id", docId);
            // The flag is cleared just before the web page with vip, doc_url and doc_id opens.
            isXieyiClick = false;
            startActivity(xieyiIntent);
        }

    }

    @Override
    public void onFail(BaseOperation operation, String errorMsg) {
        // Only order loads and agreement requests react to failure; other failures do nothing.
        if (operation.equals(BaseOperation.ABOUT_ORDER)) {//关于订单
            if (mRequestType == 2) {
                // Undoes the increment made in onLoadMore: if page 3 fails, mPageCurrent goes back
                // to 2 and the next load-more asks for 3 again.
                mPageCurrent--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.XIEYI)) {
            showMessage(errorMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK go to PhotoUtils, so a cancelled camera, crop or album step
        // does nothing.
        if (resultCode == Activity.RESULT_OK) {
            PhotoUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {//刷新
        // Pull-to-refresh goes back to page 1 in replace mode and reloads counts, profile and the
        // MainActivity profile, just as after a delivery.
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.aboutOrder(5, "", mPageCurrent);
        presenter.getOrderNum();
        presenter.getPersonalInfo();
        ((MainActivity) getActivity()).getPersonInfo();
    }

    @Override
    public void onLoadMore() {//下一页
        // With lastPage 3: at page 2 this asks for page 3; at page 3 it shows no more data.
        if (mPageCurrent < lastPage) {
            mRequestType = 2;
            // The field is raised before the call, so the request and mPageCurrent both hold the
            // new page.
            presenter.aboutOrder(5, "", ++mPageCurrent);
        } else {
            xRecyclerView.noMoreLoading();
        }
    }

    /**
     * Runs on the main thread, since the result of this request updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The constant string comes first, so a null message just fails to match.
        if ("OrderFragmentSendgood".equals(event.getMessage())) {
            presenter.biddingorderDeliverGoods(event.getTag());
        }
    }
}
