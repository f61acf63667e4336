/*
 * Shows the detail screen for one bid. It reads the bid id from the launching intent and asks the
 * presenter for the user's auth info and the bid details. Callbacks in onSuccess then fill the
 * banner, the text fields, the HTML description and a live countdown to the opening time. The auth
 * response sets the registration status that gates the bid button, and the collect and agreement
 * responses flip the favourite icon or open the agreement dialog. Confirming that dialog starts
 * the apply screen with values saved from the bid details, so the details must have arrived first
 * for those extras to be filled. A Timer drives the countdown and is stopped in finish and
 * onDestroy, and an EventBus subscription closes the screen on a payment-result message.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.banner.Banner;
import com.talnonor.supply.commonlibrary.banner.listener.OnBannerListener;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.BidAgreementInfo;
import com.talnonor.supply.commonlibrary.info.BiddDetailInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.TimeUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.auth.AuthDataActivity;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.product.GlideImageLoader;
import com.talnonor.supply.xianxiaopi.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招投标详情页
 */
public class BidsDetailActivity extends BaseActivity implements BidsView.View, View.OnClickListener {

    private RelativeLayout back;
    private ArrayList<String> bannerImgList;
    private Banner banner;
    private TextView bidsDetailTitle;
    private ImageView ivFav;
    private ImageView ivShare;
    private TextView tvDay;
    private TextView tvHours;
    private TextView tvMinutes;
    private TextView tvSeconds;
    private RelativeLayout rlFav;
    private RelativeLayout rlShare;
    private TextView tvTag;
    private TextView tvSendTime;
    private TextView tvOpentime;
    private TextView tvGoodsName;
    private TextView tvGoodsLevel;
    private TextView tvGoodsNUM;
    private TextView tvGoodsMinNum;
    private TextView tvGoodsMaxMoney;
    private TextView tvAddress;
    private TextView tvBZMoney;
    private TextView tvJS;
    private TextView tvGoodsName1;
    private TextView tvGoodsAddress;
    private TextView tvPlanCG;
    private TextView tvPlanTime;
    private WebView webView;
    private Dialog mDialog;
    private TextView tvWant;
    private LinearLayout llday;
    private LinearLayout llsfm;
    private LinearLayout llTime;

    /**
     * Seconds left until the opening time. The bid details set it, each timer tick lowers it by
     * one, and the countdown stops once it reaches zero or below.
     */
    private long time;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Bid id from the "ubid" intent extra, 0 when absent. It is used for the details request, the
     * share link and the apply screen.
     */
    private int bidId;
    private BidsView.Presenter presenter;
    /**
     * Registration status from the auth response, kept as a string. It is null until that response
     * arrives, and only "3" lets the bid button fetch the agreement.
     */
    private String status_register;
    private AuthInfo authInfo;
    private String goodsLevel;

    /**
     * Favourite flag mirrored from the server, 1 for collected and 0 for not. The bid details set
     * it, and each successful collect call flips it.
     */
    private int collect = 0;
    private int windowWidth;
    /**
     * Addresses joined for display, while moreAddressStr keeps the raw server string that is
     * passed to the apply screen.
     */
    String moreAddress = "";
    private String mBuyPhone;
    private String goodsName;
    private String moreAddressStr = "";
    /**
     * Project id sent with the collect request; the bid id is not used for collecting.
     */
    private int project_id;
    /**
     * mSecurity, price_base, price_scale and mUnit are saved from the bid details only so they can
     * be forwarded as extras to the apply screen.
     */
    private int mSecurity;
    private float price_base;
    private int price_scale;
    private String mUnit;

    /**
     * App id used both to create the share API and to register it, including again when the
     * refresh broadcast arrives.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api; // 分享实体类

    /**
     * Bound by ButterKnife in onCreate. The countdown makes it visible on every tick, both before
     * and after the opening time.
     */
    @BindView(R.id.ll_iwhant)
    LinearLayout llIwhant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bids_detail);
        // Binding must run after setContentView so the bound view exists before the countdown
        // first touches it.
        ButterKnife.bind(this);
        // Registration is undone in finish or, if finish never runs, in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        bidId = intent.getIntExtra("ubid", 0);
        LogUtil.e("====bidId===" + bidId);
        windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        presenter = new NewBidsPresenter(this, this);
        // The list starts empty and only gains images in the details callback, so it is never
        // null.
        bannerImgList = new ArrayList<>();
        back = (RelativeLayout) findViewById(R.id.rl_back);
        bidsDetailTitle = (TextView) findViewById(R.id.tv_bidsdetail_title);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvHours = (TextView) findViewById(R.id.tv_hours);
        tvMinutes = (TextView) findViewById(R.id.tv_minutes);
        tvSeconds = (TextView) findViewById(R.id.tv_seconds);
        rlFav = (RelativeLayout) findViewById(R.id.rl_fav);
        ivFav = (ImageView) findViewById(R.id.iv_fav);
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvSendTime = (TextView) findViewById(R.id.tv_sendtime);
        tvOpentime = (TextView) findViewById(R.id.tv_opentime);
        tvGoodsName = (TextView) findViewById(R.id.tv_goodsname);
        tvGoodsLevel = (TextView) findViewById(R.id.tv_goodslevel);
        tvGoodsNUM = (TextView) findViewById(R.id.tv_goodsnum);
        tvGoodsMinNum = (TextView) findViewById(R.id.tv_goodsminNum);
        tvGoodsMaxMoney = (TextView) findViewById(R.id.tv_goodsmaxMoney);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvBZMoney = (TextView) findViewById(R.id.tv_bzmoney);
        tvJS = (TextView) findViewById(R.id.tv_js);
        tvGoodsName1 = (TextView) findViewById(R.id.tv_goodsname1);
        tvGoodsAddress = (TextView) findViewById(R.id.tv_goods_address);
        tvPlanCG = (TextView) findViewById(R.id.tv_goods_plancg);
        tvPlanTime = (TextView) findViewById(R.id.tv_plantime);
        webView = (WebView) findViewById(R.id.web_bids_detail);
        tvWant = (TextView) findViewById(R.id.tv_want);
        llday = (LinearLayout) findViewById(R.id.ll_day);
        llsfm = (LinearLayout) findViewById(R.id.ll_sfm);
        llTime = (LinearLayout) findViewById(R.id.ll_time);

        // All four clickable views share onClick, which dispatches on the view id.
        rlFav.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        tvWant.setOnClickListener(this);
        back.setOnClickListener(this);

        banner = (Banner) findViewById(R.id.banner_bidsdetail);
        //设置banner样式
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(8);
        // Banner clicks are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        //请求个人信息和投标详情数据
        presenter.getPersonalInfo();
        // Both requests go out together and their responses may arrive in either order, so
        // status_register can still be null when the bid button is pressed.
        presenter.getBiddingInfo(bidId);
    }

    /**
     * Wraps the description fragment in a full page. Its style shrinks images to the WebView width
     * and removes paragraph margins so server HTML fits the screen.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><header><style> img{max-width:100%;width:auto !important;height:auto !important;min-height:10px;} p{margin-top:0 !important;margin-bottom:0 !important;}</style></header><body style='margin:0;padding:0'>";
        windowWidth = windowWidth/2;
        return head + bodyHTML + "</body></html>";
    }

    /**
     * Replaces the presenter created in initView; later requests and unSubscribe use whichever
     * instance was set last.
     */
    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Dispatches on the operation tag. The data must be the info type that matches the tag, or
        // the cast fails.
        if (operation.equals(BaseOperation.BID_AGREEMENT)) {
            String content = ((BidAgreementInfo) data).getData().getContent();
            showIWant(content);
        } else if (operation.equals(BaseOperation.AUTH)) {
            authInfo = (AuthInfo) data;
            String face = authInfo.getData().getImg();
            face = "http://xxp.example" + face;
            // Stored as text so onClick can compare it with "3"; for example, status 3 becomes
            // "3".
            status_register = String.valueOf(authInfo.getData().getStatus_register());
        }

        // The collect response carries only a message, so the new state is worked out locally by
        // flipping collect. A value of 1 becomes 0 with the empty icon, and 0 becomes 1 with the
        // filled icon.
        if (operation.equals(BaseOperation.BID_COLLECT)) {
            String msg = ((CommonNoDataInfo) data).getMsg();
            showMessage(msg);
            if (collect == 1) {
                collect = 0;
                ivFav.setImageResource(R.mipmap.ic_fav_unsel);
            } else if (collect == 0) {
                collect = 1;
                ivFav.setImageResource(R.mipmap.ic_fav_sel);
            }
            // Other subscribers learn of the change through the event bus.
            EventBus.getDefault().post(new MessageEvent("collectsuccess"));
        }

        if (operation.equals(BaseOperation.BIDDING_INFO)) {
            BiddDetailInfo info = (BiddDetailInfo) data;
            LogUtil.e("---onSuccess--" + new Gson().toJson(data));
            BiddDetailInfo.DataBean dataBean = info.getData();
            mUnit = dataBean.getUnit();
            float price_base_int = dataBean.getPrice_base();
            // Formats with two decimals and at least one integer digit, so a base of 50.5 prints
            // as 50.50 and 0.5 as 0.50.
            DecimalFormat df = new DecimalFormat("#0.00");
            String price_base1 = df.format(price_base_int);
            // Deposit rule text: bid quantity times unit price times price_scale percent, with the
            // formatted base as the minimum charge.
            tvBZMoney.setText("投标量x投标单价x" + dataBean.getPrice_scale() + "%，基数" + price_base1 + "，不足" + price_base1 + "元，按" + price_base1 + "元收取。");

            List<String> goodsImgList = dataBean.getGoods_img_arr();
            for (int i = 0; i < goodsImgList.size(); i++) {
                // Backslashes are removed from each path before the host prefix is added, so an
                // escaped path such as \/img\/a.jpg becomes /img/a.jpg.
                String goodsImg = goodsImgList.get(i).replace("\\", "");
                LogUtil.e("====replace===" + "http://xxp.example" + goodsImg);
                bannerImgList.add("http://xxp.example" + goodsImg);
            }

            //设置图片集合
            banner.setImages(bannerImgList);
            // The banner is started before its visibility is set, and it is hidden when no images
            // were added.
            banner.start();
            if (bannerImgList != null && bannerImgList.size() != 0) {
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }

            bidsDetailTitle.setText(dataBean.getBidding_name());
            Object countTotal = dataBean.getCount_total();
            // A missing or empty-string total is shown as 0 instead of null or blank.
            if (countTotal == null || "".equals(countTotal)) {
                countTotal = 0;
            }
            mBuyPhone = dataBean.getBuyPhone();
            project_id = dataBean.getProject_id();

            tvTag.setText("当前投标数" + dataBean.getCount_num() + ",投标数量" + countTotal + dataBean.getUnit());
            tvSendTime.setText("发标时间：" + dataBean.getCreate_time());
            tvOpentime.setText("开标时间：" + dataBean.getOpen_time());
            goodsName = dataBean.getGoods_name();
            tvGoodsName.setText("产品名称：" + dataBean.getGoods_name());
            // Comma-separated levels are shown slash-separated, so A,B appears as A/B. The raw
            // value is kept in goodsLevel for the apply screen.
            tvGoodsLevel.setText("产品等级：" + dataBean.getGoods_level().replace(",", "/"));
            tvGoodsNUM.setText("本批次采购量：" + dataBean.getNeed_number() + dataBean.getUnit());
            tvGoodsMinNum.setText("最低供货量：" + dataBean.getMin_number() + dataBean.getUnit());
            tvGoodsMaxMoney.setText("最高限价：" + dataBean.getMax_price() + "元/" + dataBean.getUnit());
            moreAddressStr = dataBean.getMore_address();
            // Every address ends with a semicolon, and all but the last also get a newline. For
            // example, A and B give A; then a line break, then B;.
            if (dataBean.getMore_address_arr() != null && !"".equals(dataBean.getMore_address_arr())) {
                List<String> moreAddressArr = dataBean.getMore_address_arr();
                for (int i = 0; i < moreAddressArr.size(); i++) {
                    if (i == (moreAddressArr.size() - 1)) {
                        moreAddress = moreAddress + moreAddressArr.get(i) + ";";
                    } else {
                        moreAddress = moreAddress + moreAddressArr.get(i) + ";\n";
                    }
                }
                tvAddress.setText(moreAddress);
            }

            mSecurity = dataBean.getSecurity();
            price_base = dataBean.getPrice_base();
            price_scale = dataBean.getPrice_scale();

            tvJS.setText("招标方介绍：" + dataBean.getProject_info());
            tvGoodsName1.setText("产品名称：" + dataBean.getGoods_name());
            tvGoodsAddress.setText("产地要求：" + dataBean.getProvince() + " " + dataBean.getCity() + " " + dataBean.getArea());
            tvPlanCG.setText("计划采购量：" + dataBean.getNumber() + dataBean.getUnit());
            tvPlanTime.setText("采购周期：" + dataBean.getProject_time_start() + "-" + dataBean.getProject_time_end());

            String s = getHtmlData(dataBean.getProject_des());
            webView.loadDataWithBaseURL(null, "" + s, "text/html", "UTF-8", "");

            //倒计时
            long openTime = TimeUtil.getLongTime(dataBean.getOpen_time());
            long nowTime = TimeUtil.getTime();
            time = (openTime - nowTime) / 1000;
            startTime();

            // The favourite state from the server replaces any earlier local toggle.
            collect = dataBean.getCollect();
            if (collect == 1) {
                ivFav.setImageResource(R.mipmap.ic_fav_sel);
            } else {
                ivFav.setImageResource(R.mipmap.ic_fav_unsel);
            }
            goodsLevel = dataBean.getGoods_level();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String data) {
        // An auth failure clears the stored token, so later favourite and bid clicks send the user
        // to login. Other failures only show the message.
        if (operation.equals(BaseOperation.AUTH)) {
            LogUtil.e("---onfail--" + data);
            ShareUtils.putString(this, "token", "");
        } else {
            showMessage(data);
        }
    }

    @Override
    public void onClick(View view) {
        // Favouriting needs a non-empty stored token; without one, the login screen opens with an
        // empty tag.
        if (view.getId() == R.id.rl_fav) {
            String token = ShareUtils.getString(BidsDetailActivity.this, "token", "");
            if (token != null && !"".equals(token)) {
                presenter.collect(project_id);
            } else {
                Intent intent = new Intent(BidsDetailActivity.this, LoginActivity.class);
                intent.putExtra("tag", "");
                startActivity(intent);
            }
        } else if (view.getId() == R.id.rl_share) {
            regToWx();
        } else if (view.getId() == R.id.tv_want) {
            String token = ShareUtils.getString(BidsDetailActivity.this, "token", "");
            if (token != null && !"".equals(token)) {
                // Only registration status "3" fetches the agreement. Any other value, including
                // null before the auth response, opens the auth data screen with that status.
                if ("3".equals(status_register)) {
                    presenter.bidAgreement();
                } else {
                    Intent intent = new Intent(BidsDetailActivity.this, AuthDataActivity.class);
                    intent.putExtra("status_register", status_register);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(BidsDetailActivity.this, LoginActivity.class);
                intent.putExtra("tag", "");
                startActivity(intent);
            }
        } else if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 分享到微信
     */
    private void regToWx() {
        // The API object is rebuilt and registered on every share tap.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将应用的appId注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link points at the web page for this bid id.
        webpage.webpageUrl = "http://xxp.example/index.php/index/goods/bidding.html?bidding_id=" + bidId;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "鲜小批";
        // The description is whatever the title view shows at tap time, so before the details load
        // it is not the bid name.
        msg.description = bidsDetailTitle.getText().toString();
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo_share);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true); // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Scene 0 is the SDK's chat-session scene, which sends to a single chat rather than the
        // timeline.
        req.scene = 0;

        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Prefixing the type to the current milliseconds (or using the milliseconds alone for a
        // null type) gives each request its own transaction string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shows the agreement text in a modal dialog. Neither outside touches nor back can close it,
     * so only its two buttons do.
     */
    private void showIWant(String content) {
        View iwantDialog = LayoutInflater.from(this).inflate(R.layout.dialog_iwant, null);
        mDialog = new Dialog(this, R.style.dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(iwantDialog);
        TextView tvCancel = (TextView) iwantDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) iwantDialog.findViewById(R.id.tv_shure);
        TextView tvContent = (TextView) iwantDialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }

        });

        // Confirming starts the apply screen with values saved from the bid details. If those
        // details never arrived, the extras are null or zero.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Toast.makeText(BidsDetailActivity.this, "您同意并已完全了解本协议", Toast.LENGTH_SHORT).show();
                LogUtil.e("====同意协议====");
                Intent intent = new Intent(BidsDetailActivity.this, BidsApplyActivity.class);
                intent.putExtra("level", goodsLevel);
                intent.putExtra("bidId", bidId);
                intent.putExtra("price_base", price_base);
                intent.putExtra("price_scale", price_scale);
                intent.putExtra("goodsName", goodsName);
                intent.putExtra("more_address", moreAddressStr);
                intent.putExtra("mSecurity", mSecurity);
                intent.putExtra("buyPhone", mBuyPhone);
                intent.putExtra("unit", mUnit);
                startActivity(intent);
            }
        });
        mDialog.show();
    }

    //倒计时
    public void startTime() {
        // Each tick runs on the timer thread and posts its work to the UI thread, because views
        // may only be changed there.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long hour;
                        long minute;
                        long second;
                        String data1;
                        String data2;
                        String data3;

                        if (time > 0) {
                            llTime.setVisibility(View.VISIBLE);
                            llIwhant.setVisibility(View.VISIBLE);
                            // Whole days left. Under one day only hours, minutes and seconds are
                            // shown; otherwise the day box is shown too.
                            long days = time / (60 * 60 * 24);
                            if (days < 1) {
                                llsfm.setVisibility(View.VISIBLE);
                                llday.setVisibility(View.GONE);
                                // Example: with days 0 and time 3725, hour is 1, minute is 2 and
                                // second is 5, shown as 01:02:05.
                                hour = (time - 24 * 3600 * days) / 3600;
                                minute = (time - 24 * 3600 * days - hour * 3600) / 60;
                                second = time - days * 24 * 3600 - hour * 3600 - minute * 60;
                                // days is 0 in this branch, so the hour text is just hour, which
                                // is always below 24.
                                data1 = Long.toString(hour + days * 24);
                                data2 = Long.toString(minute);
                                data3 = Long.toString(second);

                                // Single digits get a leading zero so each field shows two digits,
                                // such as 5 becoming 05.
                                if (data1.length() == 1) {
                                    data1 = "0" + data1;
                                }
                                if (data2.length() == 1) {
                                    data2 = "0" + data2;
                                }
                                if (data3.length() == 1) {
                                    data3 = "0" + data3;
                                }
                                tvHours.setText(data1);
                                tvMinutes.setText(data2);
                                tvSeconds.setText(data3);
                            } else {
                                // Example: time 90061 gives days 1, hour 1, minute 1 and second 1,
                                // shown as day 1 and 01:01:01.
                                hour = (time - 24 * 3600 * days) / 3600;
                                minute = (time - 24 * 3600 * days - hour * 3600) / 60;
                                second = time - days * 24 * 3600 - hour * 3600 - minute * 60;
                                data1 = Long.toString(hour);
                                data2 = Long.toString(minute);
                                data3 = Long.toString(second);

                                if (data1.length() == 1) {
                                    data1 = "0" + data1;
                                }
                                if (data2.length() == 1) {
                                    data2 = "0" + data2;
                                }
                                if (data3.length() == 1) {
                                    data3 = "0" + data3;
                                }
                                tvHours.setText(data1);
                                tvMinutes.setText(data2);
                                tvSeconds.setText(data3);
                                llsfm.setVisibility(View.VISIBLE);
                                llday.setVisibility(View.VISIBLE);
                                tvDay.setText(Long.toString(days));
                            }
                        } else {
                            // At or past the opening time, the countdown is hidden, the bid button
                            // stays visible and the timer is cancelled. The decrement below still
                            // runs once more.
                            llTime.setVisibility(View.GONE);
                            llIwhant.setVisibility(View.VISIBLE);
                            cancelTimer();
                        }
                        time--;
                    }
                });
            }
        };
        timer = new Timer();
        // The first tick runs at once, then one follows every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    //取消倒计时
    public void cancelTimer() {
        // Both references are nulled after cancelling, so repeated calls from the countdown,
        // finish and onDestroy do nothing further.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void finish() {
        // Stops the countdown as soon as the screen is finishing, rather than waiting for
        // onDestroy.
        super.finish();
        cancelTimer();
        // Unregisters the subscription made in onCreate. onDestroy does both again for an instance
        // that is destroyed without being finished.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        // The registration check is needed because finish may already have unregistered this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter is unsubscribed after the timer and the bus have been detached.
        presenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * 接收eventbus传递过来的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A payment-result message closes this screen; the handler runs on the main thread.
        if ("payResultEvent".equals(event.getMessage())) {
            finish();
        }
    }
}
