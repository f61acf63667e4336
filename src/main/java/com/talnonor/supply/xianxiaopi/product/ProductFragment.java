/*
 * Drives the product home page: a header showing the avatar, name, auth status, agreement link,
 * two counts and a message badge, above a paged, pull-to-refresh list of drafts. Every request
 * goes through a ProductView.Presenter and answers in onSuccess or onFail, keyed by a
 * BaseOperation. Each branch there updates either the header or the draft list. Paging state
 * (mPageCurrent, lastPage, mRequestType) decides whether a list reply replaces or extends
 * dataBeanList. isClick marks that a personal-info reply answers a tap on the auth row. A receiver
 * registered between onStart and onStop refetches personal info.
 */
package com.talnonor.supply.xianxiaopi.product;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.DraftListInfo;
import com.talnonor.supply.commonlibrary.info.GoodNumInfo;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.util.PhotoUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.auth.AuthDataActivity;
import com.talnonor.supply.xianxiaopi.main.MainActivity;
import com.talnonor.supply.xianxiaopi.message.MessageActivity;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;
import com.talnonor.supply.xianxiaopi.setting.SettingActivity;
import com.talnonor.supply.xianxiaopi.uploadproduct.UploadProductActivity;
import com.talnonor.supply.xianxiaopi.web.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProductFragment extends BaseFragment implements View.OnClickListener, ProductView.View, XRecyclerView.LoadingListener {

    @BindView(R.id.xr_product_page_order)
    XRecyclerView xRecyclerView;

    private ProductView.Presenter presenter;
    private HomePageProductAdapter homePageProductAdapter;

    private List<String> datas = new ArrayList<>();
    private ProductReceiver productReceiver;
    /**
     * The list shared with homePageProductAdapter. It is assigned only in initFragment, then
     * cleared and refilled in place, so the adapter keeps seeing the same instance.
     */
    private List<DraftListInfo.DataBeanX.DataBean> dataBeanList;
    /**
     * True only between a tap on the auth row and the next AUTH reply. That reply then opens
     * AuthDataActivity. Every other path that fetches personal info sets this false, so its reply
     * only refreshes the header.
     */
    private boolean isClick;
    /**
     * Last page number from the latest DRAFT_LIST reply. It is 0 until the first reply arrives.
     */
    private int lastPage;
    private int mPageCurrent = 1;
    /**
     * 1 for a first-page or refresh request, 2 for a load-more request. A DRAFT_LIST reply clears
     * the list first unless this is 2.
     */
    private int mRequestType = 1;
    private TextView tvDfxGoodNum;
    private TextView tvYfxGoodNum;
    private String status_register;
    private TextView tvAuthStatus;
    private RelativeLayout rlAuthStatus;
    private ImageView ivIcon;
    private final String IMAGE_NAME_ICON = "icon.jpg";
    /**
     * Copied from the AUTH reply and passed to SettingActivity. It stays 0 until that reply
     * arrives.
     */
    private int type_key;
    private TextView tvMessageCount;
    private TextView tvXieyi;
    private TextView tvName;
    private int loadCount;
    private boolean isXieYiClick = false;
    private AuthInfo authInfo;

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is registered in each onStart and unregistered in onStop, so these two
        // calls must stay paired. It listens only for the change_order_icon action.
        productReceiver = new ProductReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_order_icon");
        context.registerReceiver(productReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        context.unregisterReceiver(productReceiver);
    }

    @Override
    protected void initFragment() {
        // Binding must come first, since the header is inflated against xRecyclerView's parent.
        ButterKnife.bind(this, rootView);
        presenter = new ProductPresenter(context, this);
        // Inflated without attaching. The header is handed to addHeaderView below, so it scrolls
        // with the list.
        View headView = LayoutInflater.from(context).inflate(R.layout.home_page_product_head,
                (ViewGroup) xRecyclerView.getParent(),
                false);


        LinearLayout llDengDaiJiFenGood = headView.findViewById(R.id.ll_dfx_good);
        LinearLayout llYouXiaoJiFenGood = headView.findViewById(R.id.ll_yfx_good);
        llDengDaiJiFenGood.setOnClickListener(this);
        llYouXiaoJiFenGood.setOnClickListener(this);
        ivIcon = headView.findViewById(R.id.iv_home_page_icon);
        ivIcon.setOnClickListener(this);
        tvName = headView.findViewById(R.id.tv_name);
        tvMessageCount = headView.findViewById(R.id.home_page_message_count);
        tvXieyi = headView.findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(this);
        tvAuthStatus = headView.findViewById(R.id.tv_auth_status); //认证状态
        rlAuthStatus = headView.findViewById(R.id.rl_auth_status); //认证跳转
        rlAuthStatus.setOnClickListener(this);
        ImageView ivMessage = headView.findViewById(R.id.home_page_message);
        RelativeLayout rlMessage = headView.findViewById(R.id.rl_home_page_message); //消息跳转
        ImageView ivSetting = headView.findViewById(R.id.iv_home_page_setting);
        RelativeLayout rlSetting = headView.findViewById(R.id.rl_home_page_setting); //设置跳转
        rlMessage.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        tvDfxGoodNum = headView.findViewById(R.id.tv_dfx_good_num);
        tvYfxGoodNum = headView.findViewById(R.id.tv_yfx_good_num);
        RelativeLayout rlSearchProduct = headView.findViewById(R.id.rl_search_product); //搜索
        rlSearchProduct.setOnClickListener(this);
        for (int i = 0; i < 20; i++) {
            datas.add("我是测试数据");
        }
        // Created before initAdapter so that the adapter receives this same list instance.
        dataBeanList = new ArrayList<>();
        // The first loads of the counts, personal info and page one of drafts (15 per page).
        // isClick is false, so the AUTH reply only fills the header.
        presenter.getGoodCount(); //各种数量
        presenter.getPersonalInfo();//信用积分等信息
        isClick = false;
        presenter.getDraftInfo(1, 15);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.mipmap.icon_font_downgrey);
        xRecyclerView.setItemAnimator(XRecyclerView.ItemType.FadeInLeft);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // This fragment receives the pull-to-refresh and load-more callbacks.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.addHeaderView(headView);

        initAdapter();
        presenter.getMsgUnreadCount();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the unread badge and page one of drafts are fetched again.
        presenter.getMsgUnreadCount();
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.getDraftInfo(1, 15);
    }

    private void initAdapter() {
        homePageProductAdapter = new HomePageProductAdapter(context, dataBeanList);
        homePageProductAdapter.setIsAnimate(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(homePageProductAdapter);
        homePageProductAdapter.setOnClick(new HomePageProductAdapter.OnClick() {
            @Override
            public void onDelete(int position) {
                // Only the server request happens here. The list is reloaded from page one once
                // DELETE_DRAFT succeeds in onSuccess.
                presenter.delDraft(dataBeanList.get(position).getDraft_id());
            }

            @Override
            public void onItemClick(int position) {
                // Opens the tapped draft, passing is_from_product and that draft's id.
                Intent intent = new Intent(context, UploadProductActivity.class);
                intent.putExtra("is_from_product", true);
                intent.putExtra("draft_id", dataBeanList.get(position).getDraft_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dfx_good:
                // Both count rows open CommonProductActivity and differ only in select_type: 1 for
                // this row, 2 for the next one.
                Intent intent = new Intent(context, CommonProductActivity.class);
                intent.putExtra("select_type", 1);
                intent.putExtra("is_from_search_product", false);
                startActivity(intent);
                break;
            case R.id.ll_yfx_good:
                Intent intentYouXiao = new Intent(context, CommonProductActivity.class);
                intentYouXiao.putExtra("select_type", 2);
                intentYouXiao.putExtra("is_from_search_product", false);
                startActivity(intentYouXiao);
                break;
            case R.id.rl_search_product:
                //搜索
                Intent intentSearch = new Intent(context, SearchActivity.class);
                intentSearch.putExtra("tag", "product");
                intentSearch.putExtra("is_search_order", false);
                startActivity(intentSearch);
                break;
            case R.id.rl_auth_status: //认证信息
                //查询个人信息，判断认证状态，更改跳转信息
                presenter.getPersonalInfo();
                // The flag is read when the AUTH reply is handled in onSuccess. That branch then
                // opens AuthDataActivity with the fresh status and clears the flag.
                isClick = true;
                break;
            case R.id.rl_home_page_message:
                Intent msgIntent = new Intent(context, MessageActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.rl_home_page_setting:
                Intent settingIntent = new Intent(context, SettingActivity.class);
                settingIntent.putExtra("type_key", type_key);
                startActivity(settingIntent);
                break;
            case R.id.iv_home_page_icon: //更改头像
                // The chosen photo's path arrives in onSuccessListener. onActivityResult below
                // forwards picker results to PhotoUtils.
                PhotoUtils.getInstance().photoDialogShow(getActivity(), IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String photoPath) {

                        //压缩图片
                        Luban.with(context)
                                .load(photoPath)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Returns false for empty paths and GIFs, so those are not
                                        // compressed. For example, "a.GIF" lower-cases to "a.gif"
                                        // and is skipped.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Only a successful compression leads to an upload.
                                        // onStart and onError are empty, so a failed compression
                                        // uploads nothing.
                                        String filePath = file.getAbsolutePath();
                                        File file1 = new File(filePath);
                                        // An UP_LOAD_ICON success then refetches personal info,
                                        // and the AUTH branch loads the new avatar.
                                        presenter.upLoadIcon(file1);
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
                // Sent as soon as photoDialogShow returns, not from the photo callback, and
                // carries img_type 2.
                Intent i = new Intent("img_type");
                i.putExtra("img_type", 2);
                context.sendBroadcast(i);
                break;
            case R.id.tv_xieyi:
                // The XIEYI success branch clears this flag and always opens WebActivity.
                isXieYiClick = true;
                presenter.seeXieyi();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_product;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are dropped, so PhotoUtils sees only RESULT_OK results.
        if (resultCode == Activity.RESULT_OK) {
            PhotoUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Each reply is dispatched on its BaseOperation. data is cast to the type that operation
        // returns, so a mismatched pair throws ClassCastException.
        if (operation.equals(BaseOperation.GOOD_NUM)) {
            GoodNumInfo goodNumInfo = (GoodNumInfo) data;
            // The wait count fills the first count row and the ing count fills the second.
            tvDfxGoodNum.setText(String.valueOf(goodNumInfo.getData().getWait_count()));
            tvYfxGoodNum.setText(String.valueOf(goodNumInfo.getData().getIng_count()));
        } else if (operation.equals(BaseOperation.DRAFT_LIST)) {
            DraftListInfo draftListInfo = (DraftListInfo) data;

            if (mRequestType != 2) { //不是上拉
                // Refresh and first-page loads replace the rows, while a load-more appends. For
                // example, page 2 after page 1, at 15 each, gives 30 rows.
                dataBeanList.clear();
            }
            DraftListInfo.DataBeanX dataBeanX = draftListInfo.getData();
            loadCount = dataBeanX.getTotal();
            // lastPage is what onLoadMore compares mPageCurrent against.
            lastPage = dataBeanX.getLast_page();
            dataBeanList.addAll(dataBeanX.getData());
            homePageProductAdapter.notifyDataSetChanged();
            // Both completion calls run whatever the request kind was, so whichever spinner is
            // showing stops.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.DELETE_DRAFT)) {
            // After a delete, the list is fetched again from page one with 15 items.
            mRequestType = 1;
            mPageCurrent = 1;
            presenter.getDraftInfo(1, 15);
        } else if (operation.equals(BaseOperation.MSG_COUNT)) {
            MsgUnreadCountInfo msgUnreadCountInfo = (MsgUnreadCountInfo) data;
            // Only the badge's visibility changes; the count itself is never shown.
            if (msgUnreadCountInfo.getData().getCount() > 0) {
                tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                tvMessageCount.setVisibility(View.GONE);
            }
        } else if (operation.equals(BaseOperation.XIEYI)) {
            XieyiInfo xyInfo = (XieyiInfo) data;
            String vip = xyInfo.getData().getVip();
            String doc_url = xyInfo.getData().getDocUrl();
            String doc_id = xyInfo.getData().getDocId();
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("vip", vip);
            intent.putExtra("doc_url", doc_url);
            intent.putExtra("doc_id", doc_id);
            isXieYiClick = false;
            startActivity(intent);
        }  else if (operation.equals(BaseOperation.UP_LOAD_ICON)) {
            showMessage("上传头像成功");
            // Refetching personal info makes the AUTH branch reload the avatar. isClick false
            // keeps that reply from opening AuthDataActivity.
            presenter.getPersonalInfo();
            isClick = false;
            // Notifies other receivers that the avatar changed. This action differs from
            // change_order_icon, which this fragment listens for.
            Intent intent = new Intent("change_product_icon");
            context.sendBroadcast(intent);
        } else if (operation.equals(BaseOperation.AUTH)) {
            authInfo = (AuthInfo) data;
            //设置头像
            String img_path = "http://img.example" + authInfo.getData().getImg(); //头像地址
            Glide.with(context)
                    .load(img_path)
                    .placeholder(R.mipmap.default_icon)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(ivIcon);
            // The status is compared as a string. Each of 1 to 6 picks its own label and
            // background, and 4, 5 and 6 share the refused background. Any other value leaves the
            // previous text and background.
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

            // Opens AuthDataActivity only when this reply answers a tap on the auth row. The flag
            // is then reset so that later refreshes do not reopen it.
            if (isClick) {
                //点击认证跳到认证页面.
                Intent intentAuth = new Intent(context, AuthDataActivity.class);
                intentAuth.putExtra("status_register", status_register);
                startActivity(intentAuth);
            }
            isClick = false;
            // A type_person of 2 shows the company name; any other value shows the person's name.
            if (authInfo.getData().getType_person() == 2) {
                tvName.setText(authInfo.getData().getCompany());
            } else {
                tvName.setText(authInfo.getData().getName());
            }
            type_key = authInfo.getData().getType_key();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String error) {
        // Agreement and avatar upload failures show the error text. A draft list failure stops the
        // spinners and undoes a load-more page step. Failures of the other operations are
        // ignored and leave the screen as it was.
        if (operation.equals(BaseOperation.GOOD_NUM)) {

        } else if (operation.equals(BaseOperation.DRAFT_LIST)) {
            if (mRequestType == 2) {
                mPageCurrent--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else if (operation.equals(BaseOperation.DELETE_DRAFT)) {

        } else if (operation.equals(BaseOperation.MSG_COUNT)) {

        } else if (operation.equals(BaseOperation.XIEYI)) {
            showMessage(error);
        } else if (operation.equals(BaseOperation.UP_LOAD_ICON)) {
            showMessage(error);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page one with request type 1 makes the coming DRAFT_LIST reply replace the
        // list. Every header value is then refetched as well.
        mRequestType = 1;
        mPageCurrent = 1;
        presenter.getDraftInfo(1, 15);
        presenter.getMsgUnreadCount();
        presenter.getGoodCount();
        presenter.getPersonalInfo();
        ((MainActivity)getActivity()).getPersonInfo();
    }

    @Override
    public void onLoadMore() {
        // Example: with lastPage 3 and mPageCurrent 1, two load-mores request pages 2 and 3, and a
        // third shows no-more-loading. Before any reply lastPage is 0, so load-more stops at once.
        if (mPageCurrent < lastPage) {
            mRequestType = 2;
            mPageCurrent++;
            presenter.getDraftInfo(mPageCurrent, 15);
        } else {
            xRecyclerView.noMoreLoading();
        }
    }

    /**
     * Any change_order_icon broadcast refetches personal info, so the avatar, name and auth status
     * update. isClick false keeps that reply from opening AuthDataActivity.
     */
    public class ProductReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            presenter.getPersonalInfo();
            isClick = false;
        }
    }
}
