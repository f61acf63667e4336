/*
 * A presenter for the bidding screens: each public method starts one signed request through the
 * shared RetrofitProvider, runs it on the schedulers from applyScheduler, and hands the parsed
 * reply to the bound view, tagged with a BaseOperation constant so one view can tell the results
 * apart. Every request carries the same key and token, fixed in the constructor, plus a timestamp
 * and signature taken from SignUtil at call time. Replies are sorted by their server code: 0 goes
 * to onSuccess; 3000 clears the push registration, and most methods also offer a dialog that opens
 * the login screen; 502 shows a clock-mismatch toast; any other code, and any transport error,
 * goes to onFail. getBiddingList and getBiddingInfo answer a 3000 by starting a second request
 * through a sibling method. Every subscription ends when unSubscribe fires the shared subject.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.BidAgreementInfo;
import com.talnonor.supply.commonlibrary.info.BiddDetailInfo;
import com.talnonor.supply.commonlibrary.info.BiddingCountInfo;
import com.talnonor.supply.commonlibrary.info.BiddingPostInfo;
import com.talnonor.supply.commonlibrary.info.BidsSignInfo;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.CollectListInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.MyBidsDetailInfo;
import com.talnonor.supply.commonlibrary.info.PayInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.TobeSginedAgreementInfo;
import com.talnonor.supply.commonlibrary.info.UpLoadIconInfo;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.info.ViewContractInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Implements the screen contract from BidsView and binds itself to the view in the constructor. No
 * method returns data; every result arrives later through view.onSuccess or view.onFail, so
 * callers must not expect anything to be set when a method returns.
 */
public class NewBidsPresenter implements BidsView.Presenter {

    /**
     * Receives every result. It is called from subscriber callbacks, so it is used on whatever
     * thread applyScheduler delivers to. It is never cleared, so unSubscribe is the only thing
     * that stops late replies from reaching it.
     */
    private BidsView.View view;

    /**
     * Used for toasts, push cleanup and starting LoginActivity. The 3000 branches that show a
     * dialog cast it to Activity, so a non-Activity context throws ClassCastException as soon as
     * one of those branches runs.
     */
    private Context context;
    /**
     * Sent as the first argument of every plain request and as the "key" part of every upload.
     */
    private final String key ;
    /**
     * Read once, in the constructor. If the stored token changes later, for example after a new
     * login, this presenter keeps sending the old value until a new presenter is built.
     */
    private final String token;
    /** Emits once from unSubscribe; every request below is taken until then. */
    private final PublishSubject<Void> unsubscribed = PublishSubject.create();

    /**
     * The view must not start a request from inside setPresenter. key and token are final fields
     * that are assigned only after that call returns, so such a request would send null for both.
     */
    public NewBidsPresenter(Context context, BidsView.View view) {
        this.context = context;
        this.view = view;

        this.view.setPresenter(this);
        key = "YOUR_API_KEY";
        // Defaults to the empty string when nothing is stored under "token". getBiddingInfo treats
        // null or empty as "no user" and picks a different endpoint.
        token = ShareUtils.getString(context, "token", "");
    }

    /**
     * Ends every request still running, so none calls the view after the screen has gone.
     */
    @Override
    public void unSubscribe() {
        // The subject carries Void, so null is the only value it can emit; takeUntil reacts to any
        // emission at all. Because a PublishSubject does not replay, only requests subscribed
        // before this call are ended, and a method called afterwards runs normally.
        unsubscribed.onNext(null);
    }

    @Override
    public void getPersonalInfo() {
        // AuthInfo exposes an int code, so this method compares it with ==, while many other
        // replies here use String codes. The reply is reported under BaseOperation.AUTH.
        RetrofitProvider.getInstance().getAuthInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.<AuthInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<AuthInfo>() {
                    @Override
                    public void call(AuthInfo authInfo) {
                        if (authInfo.getCode() == 0) {
                            // Only the 0 branch passes the whole AuthInfo object to the view;
                            // every other branch passes at most a message string.
                            view.onSuccess(BaseOperation.AUTH, authInfo);
                        } else if (authInfo.getCode() == 3000) {
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            // Unlike most methods here, a 3000 reply in this method shows no login
                            // dialog and calls neither view callback, so the view hears nothing
                            // back for this request.
                            JPushInterface.deleteAlias(context, 0);
                        } else if (authInfo.getCode() == 502) {
                            // A 502 reply only shows a toast. Neither onSuccess nor onFail is
                            // called, so the view gets no callback for this request.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.AUTH, authInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getLocalizedMessage can return null when the throwable carries no
                        // message, so onFail may receive null here and in every other error
                        // handler in this class.
                        view.onFail(BaseOperation.AUTH, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getBiddingList(int page, int sort_type, int type_id, int city_id, String keyword) {
        // Logs every filter value before sending, so the exact query of a failing page can be read
        // from the log.
        LogUtil.e("=page=" + page + "=sort_type=" + sort_type + "=type_id=" + type_id
                + "=city_id=" + city_id + "=keyword=" + keyword);

        // The page size is fixed at 10 here. Only page, the sort type, the type id, the city id
        // and the keyword come from the caller.
        RetrofitProvider.getInstance().getBiddingList(key, SignUtil.getTimestr(), SignUtil.getSign(),
                token, page, 10, sort_type, type_id, city_id, keyword)
                .compose(RetrofitProvider.<BuyBidsListInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BuyBidsListInfo>() {
                    @Override
                    public void call(BuyBidsListInfo buyBidsListInfo) {
                        // Putting the constant first means a null code makes this test false
                        // instead of throwing; the 502 test further down calls equals on the code
                        // itself.
                        if ("0".equals(buyBidsListInfo.getCode())) {
                            LogUtil.e("---success----" + new Gson().toJson(buyBidsListInfo));
                            view.onSuccess(BaseOperation.BIDDING_LIST, buyBidsListInfo);
                        } else if ("3000".equals(buyBidsListInfo.getCode())) {
                            // On 3000 this method retries through getBuyBiddingList with the same
                            // five arguments. That second request also reports under BIDDING_LIST,
                            // and its own 3000 branch shows the login dialog, so one list load can
                            // end in up to two replies to the view and one dialog.
                            getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (buyBidsListInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // The message is sent to the view first and then logged, so a crash
                            // inside onFail stops the log line from being written.
                            view.onFail(BaseOperation.BIDDING_LIST, buyBidsListInfo.getMsg());
                            LogUtil.e("---onFail0----" + buyBidsListInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_LIST, throwable.getLocalizedMessage());
                        // The log prefix here differs from getBuyBiddingList's error log, so the
                        // two list requests can be told apart in the log.
                        LogUtil.e("---BidingOnFail1----" + throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getProductType() {
        // Takes no arguments beyond the shared credentials; the reply is reported under
        // PRODUCT_TYPE.
        RetrofitProvider.getInstance().getProductType(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token)
                .compose(RetrofitProvider.<ProductTypeInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<ProductTypeInfo>() {
                    @Override
                    public void call(ProductTypeInfo productTypeInfo) {
                        if (productTypeInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.PRODUCT_TYPE, productTypeInfo);
                        } else if (productTypeInfo.getCode().equals("3000")) {
                            // The dialog only starts the login screen if the user confirms; the
                            // push cleanup below runs at once, whether the user confirms or not.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a
                                    // non-Activity context as well; the cast above still needs an
                                    // Activity to show the dialog at all.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (productTypeInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.PRODUCT_TYPE, productTypeInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.PRODUCT_TYPE, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getProductArea(int areaId) {
        // areaId is passed as is, with no range check; the reply is reported under AUTH_AREA.
        RetrofitProvider.getInstance().getAuthAreaInfo(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, areaId)
                .compose(RetrofitProvider.<AuthAreaInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<AuthAreaInfo>() {
                    @Override
                    public void call(AuthAreaInfo authAreaInfo) {
                        if (authAreaInfo.getCode().equals("0")) {
                            // The log lines carry the code that was reached (0 or 3000), so the
                            // branch taken for an area request can be read from the log.
                            LogUtil.e("---------getProductArea--------0");
                            view.onSuccess(BaseOperation.AUTH_AREA, authAreaInfo);
                        } else if (authAreaInfo.getCode().equals("3000")) {
                            LogUtil.e("---------getProductArea--------3000");
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (authAreaInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.AUTH_AREA, authAreaInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.AUTH_AREA, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getBiddingInfoN(int biddingId) {
        // Despite its suffix, this method calls the provider's getBiddingInfo, the endpoint
        // getBiddingInfo uses when no token is stored. On 3000 it only clears the push
        // registration, with no retry and no dialog, so the fallback chain from getBiddingInfo
        // stops here.
        RetrofitProvider.getInstance().getBiddingInfo(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, biddingId)
                .compose(RetrofitProvider.<BiddDetailInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BiddDetailInfo>() {
                    @Override
                    public void call(BiddDetailInfo biddDetailInfo) {
                        if (biddDetailInfo.getCode().equals("0")) {
                            LogUtil.e("---------getBiddingInfo--------0");
                            // Reports under the same BIDDING_INFO tag as getBiddingInfo, so the
                            // view cannot tell which of the two produced a result.
                            view.onSuccess(BaseOperation.BIDDING_INFO, biddDetailInfo);
                        } else if (biddDetailInfo.getCode().equals("3000")) {
                            LogUtil.e("---------getBiddingInfo--------3000");
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (biddDetailInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_INFO, biddDetailInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_INFO, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getBiddingInfo(int biddingId) {
        // Which endpoint is used depends on the token. A null or "" token selects the provider's
        // getBiddingInfo, and any other token selects getBiddingInfoN. For example, a token of ""
        // sends getBiddingInfo(key, time, sign, "", biddingId).
        Observable<BiddDetailInfo> mObservable;
        if (token == null || "".equals(token)) {
            mObservable = RetrofitProvider.getInstance().getBiddingInfo(key, SignUtil.getTimestr(),
                    SignUtil.getSign(), token, biddingId)
                    .compose(RetrofitProvider.<BiddDetailInfo>applyScheduler());
        }else {
            mObservable = RetrofitProvider.getInstance().getBiddingInfoN(key, SignUtil.getTimestr(),
                    SignUtil.getSign(), token, biddingId)
                    .compose(RetrofitProvider.<BiddDetailInfo>applyScheduler());
        }
        // One subscriber serves both endpoints, so every branch below behaves the same whichever
        // request was chosen.
        mObservable.takeUntil(unsubscribed).subscribe(new Action1<BiddDetailInfo>() {
                    @Override
                    public void call(BiddDetailInfo biddDetailInfo) {
                        if (biddDetailInfo.getCode().equals("0")) {
                            LogUtil.e("---------getBiddingInfo--------0");
                            view.onSuccess(BaseOperation.BIDDING_INFO, biddDetailInfo);
                        } else if (biddDetailInfo.getCode().equals("3000")) {
                            LogUtil.e("---------getBiddingInfo--------3000");
                            // On 3000 it falls back to getBiddingInfoN(biddingId), which always
                            // uses the provider's getBiddingInfo endpoint with the same token.
                            // That method does not retry on 3000, so one call here leads to at
                            // most two requests, and the view may get a second BIDDING_INFO reply.
                            getBiddingInfoN(biddingId);
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (biddDetailInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_INFO, biddDetailInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_INFO, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getBuyBiddingList(int page, int sort_type, int type_id, int city_id, String keyword) {
        LogUtil.e("=page=" + page + "=sort_type=" + sort_type + "=type_id=" + type_id
                + "=city_id=" + city_id + "=keyword=" + keyword);

        RetrofitProvider.getInstance().getBuyBiddingList(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, page, 10, sort_type, type_id, city_id, keyword)
                .compose(RetrofitProvider.<BuyBidsListInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BuyBidsListInfo>() {
                    @Override
                    public void call(BuyBidsListInfo buyBidsListInfo) {
                        if ("0".equals(buyBidsListInfo.getCode())) {
                            // Serializing the whole reply with Gson on every success builds a full
                            // JSON string just for this log line.
                            LogUtil.e("---success----" + new Gson().toJson(buyBidsListInfo));
                            view.onSuccess(BaseOperation.BIDDING_LIST, buyBidsListInfo);
                        } else if ("3000".equals(buyBidsListInfo.getCode())) {
                            // Here 3000 shows the login dialog instead of retrying, which also
                            // ends the retry chain that getBiddingList can start.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (buyBidsListInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_LIST, buyBidsListInfo.getMsg());
                            LogUtil.e("---onFail0----" + buyBidsListInfo.getMsg());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_LIST, throwable.getLocalizedMessage());
                        LogUtil.e("---onFail1----" + throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void collect(int bidId) {
        // Sends only the bid id; the reply carries no data beyond code and message, and it is
        // reported under BID_COLLECT.
        RetrofitProvider.getInstance().collectPost(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, bidId)
                .compose(RetrofitProvider.<CommonNoDataInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<CommonNoDataInfo>() {
                    @Override
                    public void call(CommonNoDataInfo commonNoDataInfo) {
                        if ("0".equals(commonNoDataInfo.getCode())) {
                            LogUtil.e("---------collect--------0");
                            view.onSuccess(BaseOperation.BID_COLLECT, commonNoDataInfo);
                        } else if ("3000".equals(commonNoDataInfo.getCode()) ||
                                "3004".equals(commonNoDataInfo.getCode())) {
                            // Both 3000 and 3004 lead to the login dialog here; no other method in
                            // this class treats 3004 specially, so elsewhere 3004 falls through to
                            // onFail.
                            LogUtil.e("---------collect--------3000");
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonNoDataInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BID_COLLECT, commonNoDataInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BID_COLLECT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void bidAgreement() {
        // Fetches the agreement text before a bid is placed; the reply goes to the view under
        // BID_AGREEMENT.
        RetrofitProvider.getInstance().bidAgreement(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.<BidAgreementInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BidAgreementInfo>() {
                    @Override
                    public void call(BidAgreementInfo bidAgreementInfo) {
                        if ("0".equals(bidAgreementInfo.getCode())) {
                            view.onSuccess(BaseOperation.BID_AGREEMENT, bidAgreementInfo);
                        } else if ("3000".equals(bidAgreementInfo.getCode())) {
                            // This log text is shared with collect, so a 3000 from either method
                            // looks the same in the log.
                            LogUtil.e("---------collect--------3000");
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (bidAgreementInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BID_AGREEMENT, bidAgreementInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BID_AGREEMENT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void biddingPost(int bidId, String companyName, float price, int number, String companyAddress, String companyMobile, String companyDesc) {
        // Logs price and number so that the float value actually sent can be checked against what
        // the user typed.
        LogUtil.e("=====price===" + price + "==number==" + number);
        // Every company field is passed straight through with no trimming or checks. price travels
        // as a float, so a value like 0.1 is sent with float precision.
        RetrofitProvider.getInstance().biddingPost(key, SignUtil.getTimestr(), SignUtil.getSign(), token,
                bidId, companyName, price, number, companyAddress, companyMobile, companyDesc)
                .compose(RetrofitProvider.<BiddingPostInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BiddingPostInfo>() {
                    @Override
                    public void call(BiddingPostInfo biddingPostInfo) {
                        if ("0".equals(biddingPostInfo.getCode())) {
                            view.onSuccess(BaseOperation.BIDDING_POST, biddingPostInfo);
                        } else if ("3000".equals(biddingPostInfo.getCode())) {
                            LogUtil.e("---------collect--------3000");
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (biddingPostInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_POST, biddingPostInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_POST, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void biddingPay(int bidId, int payType) {
        // Logs the bid id and pay type before the request, which helps match a failed payment to
        // its input.
        LogUtil.e("---------BIDDING_PAY--------" + bidId + "====" + payType);
        // payType is passed through unchanged. PayInfo uses an int code, so the branches below
        // compare with ==.
        RetrofitProvider.getInstance().biddingPay(key, SignUtil.getTimestr(), SignUtil.getSign(), token, bidId, payType)
                .compose(RetrofitProvider.<PayInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<PayInfo>() {
                    @Override
                    public void call(PayInfo payInfo) {
                        if (payInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.BIDDING_PAY, payInfo);
                        } else if (payInfo.getCode() == 3000) {
                            LogUtil.e("---------BIDDING_PAY--------3000");
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (payInfo.getCode() == 502){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_PAY, payInfo.getMsg());
                            // Failure messages are logged after the view call, with a "0" suffix
                            // for a server code and a "1" suffix for a transport error below.
                            LogUtil.e("=====payfail0====="+ payInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_PAY, throwable.getLocalizedMessage());
                        LogUtil.e("=====payfail1=====" + throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void biddingCount() {
        // Takes no arguments beyond the credentials and reports under BIDDING_COUNT.
        RetrofitProvider.getInstance().biddingCount(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.<BiddingCountInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BiddingCountInfo>() {
                    @Override
                    public void call(BiddingCountInfo biddingCountInfo) {
                        if ("0".equals(biddingCountInfo.getCode())) {
                            view.onSuccess(BaseOperation.BIDDING_COUNT, biddingCountInfo);
                        } else if ("3000".equals(biddingCountInfo.getCode())) {
                            // The log text is shared with biddingPay, so a 3000 from either method
                            // reads the same in the log.
                            LogUtil.e("---------BIDDING_PAY--------3000");
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (biddingCountInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_COUNT, biddingCountInfo.getMsg());
                            LogUtil.e("=====payfail0=====" + biddingCountInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_COUNT, throwable.getLocalizedMessage());
                        LogUtil.e("=====payfail1=====" + throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void upLoadImage(File file) {
        // This stays null when file is null or does not exist, and the upload is still sent with a
        // null file part.
        MultipartBody.Part fileBodyParts = null;
        if (file != null && file.exists()) {
            LogUtil.d("publish imageFile is not null");
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The server sees the file under the form field "file", with the local file name as
            // the part's filename.
            fileBodyParts = MultipartBody.Part.createFormData(
                    "file",
                    file.getName(),
                    imageBody);
        }

        // The credentials go as separate text parts here rather than as query arguments. Each
        // value is wrapped by convertToRequestBody.
        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("key", convertToRequestBody(key));
        // The timestamp and the signature come from two separate SignUtil calls made while this
        // map is built.
        partMap.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        partMap.put("sign", convertToRequestBody(SignUtil.getSign()));
        partMap.put("token", convertToRequestBody(token));
        // The part named "companyfile" carries the literal text "companyfile" as its value.
        partMap.put("companyfile", convertToRequestBody("companyfile"));

        // The reply goes to the view under UPLOAD_IMG_BID, the same tag uploadMulImage uses.
        RetrofitProvider.getInstance().upLoadImage(partMap,fileBodyParts)
                .compose(RetrofitProvider.<CommonUpLoadImageInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<CommonUpLoadImageInfo>() {
                    @Override
                    public void call(CommonUpLoadImageInfo commonUpLoadImageInfo) {
                        if (commonUpLoadImageInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.UPLOAD_IMG_BID,commonUpLoadImageInfo);
                        } else if (commonUpLoadImageInfo.getCode().equals("3000")) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonUpLoadImageInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.UPLOAD_IMG_BID, commonUpLoadImageInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.UPLOAD_IMG_BID,throwable.getLocalizedMessage());

                    }
                });

    }

    @Override
    public void uploadMulImage(List<File> file) {
        // One variable is reused for each part in the loop; only fileList is sent.
        MultipartBody.Part fileBodyParts = null;
        List<MultipartBody.Part> fileList = new ArrayList<MultipartBody.Part>();
        // A null or empty list leaves fileList empty, and the request goes out with only the text
        // parts. Unlike upLoadImage, files are not checked for existence.
        if (file != null && file.size() > 0) {
            LogUtil.d("publish imageFile is not null");
            // Parts are named by list position, so three files become file[0], file[1] and
            // file[2], in the list's order.
            for (int i = 0; i < file.size(); i++) {
                File files = file.get(i);
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files);
                fileBodyParts = MultipartBody.Part.createFormData(
                        "file[" + i + "]",
                        files.getName(),
                        imageBody);
                fileList.add(fileBodyParts);
                // Logs each file's size in bytes; File.length returns 0 for a file that does not
                // exist.
                Log.i("fileList", "----" + files.length());
            }

        }

        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("key", convertToRequestBody(key));
        partMap.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        partMap.put("sign", convertToRequestBody(SignUtil.getSign()));
        partMap.put("token", convertToRequestBody(token));
        partMap.put("companyfile", convertToRequestBody("companyfile"));
        // Compared with upLoadImage, this request adds two parts: file_type "images" and group
        // "bidding".
        partMap.put("file_type", convertToRequestBody("images"));
        partMap.put("group", convertToRequestBody("bidding"));
        Log.i("uploadParts", "----" + partMap.toString());

        // Takes the list of parts, not a single part; the reply handling is the same as in
        // upLoadImage and uses the same UPLOAD_IMG_BID tag.
        RetrofitProvider.getInstance().upLoadMulImage(partMap,fileList).compose(RetrofitProvider.<CommonUpLoadImageInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<CommonUpLoadImageInfo>() {
                    @Override
                    public void call(CommonUpLoadImageInfo commonUpLoadImageInfo) {
                        if (commonUpLoadImageInfo.getCode().equals("0")) {
                            // Single and multiple uploads both report under UPLOAD_IMG_BID, so the
                            // view cannot tell from the tag which one finished.
                            view.onSuccess(BaseOperation.UPLOAD_IMG_BID,commonUpLoadImageInfo);
                        } else if (commonUpLoadImageInfo.getCode().equals("3000")) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonUpLoadImageInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.UPLOAD_IMG_BID, commonUpLoadImageInfo.getMsg());
                        }


                    }
                },new Action1<Throwable>(){
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.UPLOAD_IMG_BID,throwable.getLocalizedMessage());

                    }
                });


    }

    /**
     * Wraps a string as a text/plain part and returns a new body on each call. An empty token
     * becomes an empty part rather than being left out.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }
    @Override
    public void getMsgUnreadCount() {
        // MsgUnreadCountInfo uses an int code, so the branches compare with ==. The count goes to
        // the view under MSG_COUNT.
        RetrofitProvider.getInstance().getMsgUnreadCount(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.<MsgUnreadCountInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<MsgUnreadCountInfo>() {
                    @Override
                    public void call(MsgUnreadCountInfo msgUnreadCountInfo) {
                        if (msgUnreadCountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.MSG_COUNT, msgUnreadCountInfo);
                        } else if (msgUnreadCountInfo.getCode() == 3000) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (msgUnreadCountInfo.getCode() == 502){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.MSG_COUNT, msgUnreadCountInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.MSG_COUNT, throwable.getLocalizedMessage());
                    }
                });
    }
    @Override
    public void upLoadIcon(File file) {
        // As in upLoadImage, a null or missing file leaves the part null, and the request is still
        // sent.
        MultipartBody.Part fileBodyParts = null;
        if (file != null && file.exists()) {
            LogUtil.d("publish imageFile is not null");
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            fileBodyParts = MultipartBody.Part.createFormData(
                    "file",
                    file.getName(),
                    imageBody);
        }
        // The icon upload sends only the four credential parts, with no companyfile, file_type or
        // group.
        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("key", convertToRequestBody(key));
        partMap.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        partMap.put("sign", convertToRequestBody(SignUtil.getSign()));
        partMap.put("token", convertToRequestBody(token));

        RetrofitProvider.getInstance().upLoadIcon(partMap,fileBodyParts)
                .compose(RetrofitProvider.<UpLoadIconInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<UpLoadIconInfo>() {
                               @Override
                               public void call(UpLoadIconInfo UpLoadIconinfo) {
                                   // UpLoadIconInfo has an int code, so == is used here instead of
                                   // string equality.
                                   if (UpLoadIconinfo.getCode()==0) {
                                       view.onSuccess(BaseOperation.UP_LOAD_ICON, UpLoadIconinfo);
                                   } else if (UpLoadIconinfo.getCode()==3000) {
                                       DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                           @Override
                                           public void confirm(View view) {
                                               Intent intent = new Intent(context, LoginActivity.class);
                                               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                               context.startActivity(intent);
                                           }
                                       });
                                       // 清除推送的标签和别名
                                       JPushInterface.cleanTags(context, 0);
                                       JPushInterface.deleteAlias(context, 0);
                                   } else if (UpLoadIconinfo.getCode()==502){
                                       Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                                   } else {
                                       view.onFail(BaseOperation.UP_LOAD_ICON, UpLoadIconinfo.getMsg());
                                   }


                               }
                           }, new Action1<Throwable>(){
                               @Override
                               public void call(Throwable throwable) {
                                   view.onFail(BaseOperation.UP_LOAD_ICON,throwable.getLocalizedMessage());

                               }
                           });


    }
    @Override
    public void seeXieyi() {
        // Fetches a document and compares its int code with ==. The reply goes to the view under
        // XIEYI.
        RetrofitProvider.getInstance().seeXieyi(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.<XieyiInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<XieyiInfo>() {
                    @Override
                    public void call(XieyiInfo xieyiInfo) {
                        if (xieyiInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.XIEYI, xieyiInfo);
                        } else if (xieyiInfo.getCode() == 3000) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (xieyiInfo.getCode() == 502){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.XIEYI, xieyiInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.XIEYI, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void userBiddingList(int page, int status,String key_word) {
        // Logs the paging and filter inputs before the request is sent.
        LogUtil.e("--page--"+page+"--status--"+ status + "===keyword===" +key_word);
        // The provider takes these in a different order from this method's parameters: status,
        // then key_word, then page, then the fixed page size 10. Keep that order when changing
        // either signature.
        RetrofitProvider.getInstance().userBiddingList(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, status, key_word,page, 10)
                .compose(RetrofitProvider.<UserBiddingListInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<UserBiddingListInfo>() {
                    @Override
                    public void call(UserBiddingListInfo userBiddingListInfo) {
                        if ("0".equals(userBiddingListInfo.getCode())) {
                            view.onSuccess(BaseOperation.USER_BIDDING_LIST, userBiddingListInfo);
                        } else if ("3000".equals(userBiddingListInfo.getCode())) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (userBiddingListInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.USER_BIDDING_LIST, userBiddingListInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.USER_BIDDING_LIST, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void collectList(int page) {
        // Fixed page size of 10; only the page number varies. Results go to the view under
        // COLLECT_LIST.
        RetrofitProvider.getInstance().collectList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, page, 10)
                .compose(RetrofitProvider.<CollectListInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<CollectListInfo>() {
                    @Override
                    public void call(CollectListInfo collectListInfo) {
                        if ("0".equals(collectListInfo.getCode())) {
                            view.onSuccess(BaseOperation.COLLECT_LIST, collectListInfo);
                        } else if ("3000".equals(collectListInfo.getCode())) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (collectListInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.COLLECT_LIST, collectListInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.COLLECT_LIST, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void userBiddingInfo(int ubid) {
        // ubid is passed through unchanged; the reply goes to the view under USER_BIDDING_DETAIL.
        RetrofitProvider.getInstance().userBiddingInfo(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, ubid)
                .compose(RetrofitProvider.<MyBidsDetailInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<MyBidsDetailInfo>() {
                    @Override
                    public void call(MyBidsDetailInfo myBidsDetailInfo) {
                        if ("0".equals(myBidsDetailInfo.getCode())) {
                            view.onSuccess(BaseOperation.USER_BIDDING_DETAIL, myBidsDetailInfo);
                        } else if ("3000".equals(myBidsDetailInfo.getCode())) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (myBidsDetailInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.USER_BIDDING_DETAIL, myBidsDetailInfo.getMsg());
                            LogUtil.e("====USER_BIDDING_DETAIL0==="+ myBidsDetailInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.USER_BIDDING_DETAIL, throwable.getLocalizedMessage());
                        LogUtil.e("====USER_BIDDING_DETAIL1==="+ throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getContract(int ubid) {
        // Uses the same ubid as userBiddingInfo; the contract reply goes to the view under
        // GET_CONTRACT.
        RetrofitProvider.getInstance().getContract(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, ubid)
                .compose(RetrofitProvider.<ViewContractInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<ViewContractInfo>() {
                    @Override
                    public void call(ViewContractInfo viewContractInfo) {
                        if ("0".equals(viewContractInfo.getCode())) {
                            view.onSuccess(BaseOperation.GET_CONTRACT, viewContractInfo);
                        } else if ("3000".equals(viewContractInfo.getCode())) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (viewContractInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.GET_CONTRACT, viewContractInfo.getMsg());
                            LogUtil.e("===GET_CONTRACT0==="+ viewContractInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.GET_CONTRACT, throwable.getLocalizedMessage());
                        LogUtil.e("===GET_CONTRACT1==="+ throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void signContract(int ubid) {
        // Logs the ubid before signing, so a failed signing can be traced to its record.
        LogUtil.e("====ubid====" + ubid);
        // Sends only the ubid with the credentials; the reply goes to the view under SIGN.
        RetrofitProvider.getInstance().signContract(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, ubid)
                .compose(RetrofitProvider.<BidsSignInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<BidsSignInfo>() {
                    @Override
                    public void call(BidsSignInfo bidsSignInfo) {
                        if ("0".equals(bidsSignInfo.getCode())) {
                            view.onSuccess(BaseOperation.SIGN, bidsSignInfo);
                        } else if ("3000".equals(bidsSignInfo.getCode())) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (bidsSignInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.SIGN, bidsSignInfo.getMsg());
                            LogUtil.e("===SIGN0===" + bidsSignInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.SIGN, throwable.getLocalizedMessage());
                        LogUtil.e("===SIGN01==="+ throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void biddingContract(int bidId, int checkVal) {
        // bidId and checkVal are passed through unchanged; the reply goes to the view under
        // BIDDING_CONTRACT.
        RetrofitProvider.getInstance().biddingContract(key, SignUtil.getTimestr(),
                SignUtil.getSign(), token, bidId, checkVal)
                .compose(RetrofitProvider.<TobeSginedAgreementInfo>applyScheduler())
                .takeUntil(unsubscribed).subscribe(new Action1<TobeSginedAgreementInfo>() {
                    @Override
                    public void call(TobeSginedAgreementInfo agreementInfo) {
                        if ("0".equals(agreementInfo.getCode())) {
                            view.onSuccess(BaseOperation.BIDDING_CONTRACT, agreementInfo);
                        } else if ("3000".equals(agreementInfo.getCode())) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // 清除推送的标签和别名
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (agreementInfo.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_CONTRACT, agreementInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_CONTRACT, throwable.getLocalizedMessage());
                    }
                });
    }
}
