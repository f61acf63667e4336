/*
 * Connects a bidding screen's view to the remote API. Each request method builds one call through
 * RetrofitProvider and runs it through applyScheduler. Every call carries the same four leading
 * values: the fixed key, a timestr and sign taken from SignUtil at that moment, and the token read
 * once at construction. Each reply is sorted by its code in the same order. Code 0 hands the whole
 * response object to view.onSuccess under a BaseOperation tag. Code 3000, and in collect also
 * 3004, shows a centered re-login dialog and clears the JPush tags and alias at once. Code 502
 * only shows a clock-mismatch toast. Any other code passes the server msg to view.onFail under the
 * same tag, and transport or parsing errors reach view.onFail with the throwable's localized
 * message.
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

/**
 * Each request method starts its own subscription and none of them keeps the Subscription it gets
 * back. Two calls that share a tag therefore report to the view independently of each other, and
 * this presenter keeps no result or page state between calls.
 */
public class BidsPresenter implements BidsView.Presenter {

    /**
     * Sent unchanged as the key value on every request, and as a text/plain part in the three
     * multipart uploads. It is set once in the constructor and never reassigned.
     */
    private final String key;
    /**
     * Read from ShareUtils once, when the presenter is built, and reused by every request. A token
     * saved later, for example after the login screen that a 3000 reply opens, only reaches a
     * presenter constructed after that save. An empty value is what makes getBiddingInfo choose
     * its second endpoint.
     */
    private final String token;
    /**
     * Used for toasts, JPush calls and starting LoginActivity, and cast to Activity as the host of
     * the re-login dialog. Because of that cast, the context passed in must be an Activity, or the
     * first reply with code 3000 fails with a ClassCastException.
     */
    private Context context;
    /**
     * The single receiver of every outcome. onSuccess and onFail both take a BaseOperation tag
     * first, and that tag is the only thing that tells the view which request a callback belongs
     * to.
     */
    private BidsView.View view;

    /**
     * setPresenter runs before key and token are assigned. A request started from inside
     * setPresenter would go out with both still null, so requests belong after this constructor
     * has returned.
     */
    public BidsPresenter(Context context, BidsView.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        key = "YOUR_APP_KEY";
        token = ShareUtils.getString(context, "token", "");//token值
    }

    //==认证信息==
    @Override
    public void getPersonalInfo() {
        // Fetches the user's authentication record and reports it under AUTH. SignUtil is asked
        // for the timestr and sign at the moment of the call, and they sit between the key and the
        // token, the same leading arguments every request in this class sends.
        RetrofitProvider.getInstance().getAuthInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthInfo>() {
                    // Receives every parsed reply whatever its code. Only the error handler
                    // further down sees transport and conversion failures, so a reply with a
                    // non-zero code still lands here.
                    @Override
                    public void call(AuthInfo authInfo) {
                        // AuthInfo exposes a numeric code, so this chain uses == against 0, 3000
                        // and 502. Most other replies in this class carry their code as a string
                        // and are compared with equals.
                        if (authInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.AUTH, authInfo);
                        } else if (authInfo.getCode() == 3000) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        // Runs only when the user taps confirm in the dialog.
                                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from
                                        // whatever context is held. The JPush cleanTags and
                                        // deleteAlias calls after the dialog do not wait for this
                                        // tap, so push targeting is cleared whether or not the
                                        // user ever confirms.
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (authInfo.getCode() == 502) {
                            // Code 502 shows a toast saying the device clock and the server clock
                            // disagree, and nothing else. Neither onSuccess nor onFail is called,
                            // so a view waiting on AUTH gets no callback for this reply. The 3000
                            // branch above behaves the same way.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Every code not matched above, including ones this class never names,
                            // reaches the view as a failure carrying the server's msg text.
                            view.onFail(BaseOperation.AUTH, authInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport, HTTP and conversion failures arrive here under the same AUTH
                        // tag. getLocalizedMessage can return null for some throwables, and that
                        // null is passed on to the view as the message.
                        view.onFail(BaseOperation.AUTH, throwable.getLocalizedMessage());
                    }
                });
    }

    //==买标列表==
    //@param page 页码, sort_type 排序方式, type_id 商品类型, city_id 城市, keyword 检索关键字
    @Override
    public void getBiddingList(int page, int order_num, int type_id, int city_id, String keyword) {
        // Loads one page of bids for the market list, filtered by product type, city and keyword.
        // order_num is the value the log and the comment above call sort_type, and all five
        // arguments are sent exactly as the caller gives them.
        LogUtil.e("=page=" + page + "=sort_type=" + order_num + "=type_id=" + type_id + "=city_id=" + city_id + "=keyword=" + keyword);
        // The literal 10 is the page size sent with page. It is fixed here rather than taken from
        // the caller, so every page this method requests holds at most ten bids.
        RetrofitProvider.getInstance().getBiddingList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, page, 10, order_num, type_id, city_id, keyword)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BuyBidsListInfo>() {
                    @Override
                    public void call(BuyBidsListInfo buyBidsListInfo) {
                        // This reply carries its code as a string. Putting the literal first keeps
                        // the 0 and 3000 checks from throwing when the code is null.
                        if ("0".equals(buyBidsListInfo.getCode())) {
                            // Serializes the whole reply with a fresh Gson instance only to write
                            // it to the log. This work is repeated for every successful page.
                            LogUtil.e("---success----"+new Gson().toJson(buyBidsListInfo));
                            // Reported under BIDDING_LIST, the same tag getBuyBiddingList uses, so
                            // the view handles both list sources in one branch and cannot tell
                            // from the tag which one answered.
                            view.onSuccess(BaseOperation.BIDDING_LIST, buyBidsListInfo);

                        } else if ("3000".equals(buyBidsListInfo.getCode())) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (buyBidsListInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // A coded failure is logged with the onFail0 label. A transport
                            // failure is logged by the error handler below with its own label,
                            // which lets the log tell the two apart.
                            view.onFail(BaseOperation.BIDDING_LIST, buyBidsListInfo.getMsg());
                            LogUtil.e("---onFail0----"+buyBidsListInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_LIST, throwable.getLocalizedMessage());
                        LogUtil.e("---BidingOnFail1----"+throwable.getLocalizedMessage());
                    }
                });
    }

    //==产品类型==
    @Override
    public void getProductType() {
        // Fetches the product types and reports them under PRODUCT_TYPE. The request takes no
        // paging or filter arguments, only the four signing values.
        RetrofitProvider.getInstance().getProductType(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ProductTypeInfo>() {
                    @Override
                    public void call(ProductTypeInfo productTypeInfo) {
                        // Unlike the list calls, this chain calls equals on the code itself. A
                        // reply here is therefore expected to carry a non-null code.
                        if (productTypeInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.PRODUCT_TYPE, productTypeInfo);

                        } else if (productTypeInfo.getCode().equals("3000")) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (productTypeInfo.getCode().equals("502")) {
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
    //==产地==
    @Override
    public void getProductArea(int product_id) {
        // Fetches the places of origin for one product, with product_id sent after the token. The
        // endpoint is getAuthAreaInfo and the tag is AUTH_AREA, so the view reads the result as an
        // AuthAreaInfo.
        RetrofitProvider.getInstance().getAuthAreaInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token,product_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthAreaInfo>() {
                    @Override
                    public void call(AuthAreaInfo authAreaInfo) {
                        if (authAreaInfo.getCode().equals("0")) {
                            LogUtil.e("---------getProductArea--------0");
                            view.onSuccess(BaseOperation.AUTH_AREA, authAreaInfo);

                        } else if (authAreaInfo.getCode().equals("3000")) {
                            LogUtil.e("---------getProductArea--------3000");
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (authAreaInfo.getCode().equals("502")) {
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
    //==标单详情==
    @Override
    public void getBiddingInfo(int id) {
        // Chooses the endpoint by login state. A non-null, non-empty token selects
        // getBiddingInfoN; otherwise getBiddingInfo is used. Both receive the same arguments, so
        // with a token of "" the second endpoint is called with that empty string as its token.
        Observable observable = this.token!=null&&!"".equals(this.token)?
                RetrofitProvider.getInstance().getBiddingInfoN(key, SignUtil.getTimestr(), SignUtil.getSign(), token,id)
                        .compose(RetrofitProvider.applyScheduler())
                : RetrofitProvider.getInstance().getBiddingInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token,id)
                        .compose(RetrofitProvider.applyScheduler());
        // observable is a raw Observable because the two branches are typed separately, so the
        // compiler does not check that either endpoint emits BiddDetailInfo. A different element
        // type would only surface at runtime, as a ClassCastException when this callback is
        // entered.
        observable.subscribe(new Action1<BiddDetailInfo>() {
            @Override
            public void call(BiddDetailInfo biddDetailInfo) {
                // Uses the same four-way dispatch as the other requests and reports under
                // BIDDING_INFO whichever of the two endpoints answered.
                if (biddDetailInfo.getCode().equals("0")) {
                    LogUtil.e("---------getBiddingInfo--------0");
                    view.onSuccess(BaseOperation.BIDDING_INFO, biddDetailInfo);

                } else if (biddDetailInfo.getCode().equals("3000")) {
                    // The 3000 branch is reachable from either endpoint, including the one chosen
                    // for an empty token.
                    LogUtil.e("---------getBiddingInfo--------3000");
                    //重新登录
                    DialogBottomUtils.showDialogCenter((Activity) context,
                            new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                    //清除全部别名tag
                    JPushInterface.cleanTags(context, 0);
                    //删除别名alias
                    JPushInterface.deleteAlias(context, 0);
                } else if (biddDetailInfo.getCode().equals("502")) {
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
    public void getBiddingInfoN(int id){
    }
    @Override
    public void getBuyBiddingList(int page, int sortType, int typeId, int cityId, String keyword) {
        LogUtil.e("=page=" + page + "=sort_type=" + sortType + "=type_id=" + typeId + "=city_id=" + cityId + "=keyword=" + keyword);
        // Takes the same arguments and the same fixed page size of 10 as getBiddingList but goes
        // to the getBuyBiddingList endpoint. Its results also go out under BIDDING_LIST.
        RetrofitProvider.getInstance().getBuyBiddingList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, page, 10, sortType, typeId, cityId, keyword)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BuyBidsListInfo>() {
                    @Override
                    public void call(BuyBidsListInfo buyBidsListInfo) {
                        // Same string-code dispatch as getBiddingList. The success log again
                        // serializes the full reply with Gson.
                        if ("0".equals(buyBidsListInfo.getCode())) {
                            LogUtil.e("---success----"+new Gson().toJson(buyBidsListInfo));
                            view.onSuccess(BaseOperation.BIDDING_LIST, buyBidsListInfo);

                        } else if ("3000".equals(buyBidsListInfo.getCode())) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (buyBidsListInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_LIST, buyBidsListInfo.getMsg());
                            LogUtil.e("---onFail0----"+buyBidsListInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_LIST, throwable.getLocalizedMessage());
                        LogUtil.e("---onFail1----"+throwable.getLocalizedMessage());
                    }
                });
    }
    //=收藏/取消收藏=
    @Override
    public void collect(int id) {
        // Sends one request with just the bid id. The presenter keeps no favourite state and reads
        // only code and msg from the CommonNoDataInfo reply, so whether this call added or removed
        // the favourite is settled by the server.
        RetrofitProvider.getInstance().collectPost(key, SignUtil.getTimestr(), SignUtil.getSign(), token,id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonNoDataInfo>() {
                    @Override
                    public void call(CommonNoDataInfo commonNoDataInfo) {
                        if ("0".equals(commonNoDataInfo.getCode())) {
                            LogUtil.e("---------collect--------0");
                            // A success passes the reply object itself under BID_COLLECT. The
                            // reply has nothing beyond code and msg for the view to inspect.
                            view.onSuccess(BaseOperation.BID_COLLECT, commonNoDataInfo);

                        } else if ("3000".equals(commonNoDataInfo.getCode())||"3004".equals(commonNoDataInfo.getCode())) {
                            // This request alone also sends code 3004 to the re-login dialog. The
                            // log line prints 3000 for both codes.
                            LogUtil.e("---------collect--------3000");
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonNoDataInfo.getCode().equals("502")) {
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
    //查看买标协议
    @Override
    public void bidAgreement() {
        // Fetches the bid agreement and reports it under BID_AGREEMENT. The request names no bid,
        // only the four signing values.
        RetrofitProvider.getInstance().bidAgreement(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BidAgreementInfo>() {
                    @Override
                    public void call(BidAgreementInfo bidAgreementInfo) {
                        if ("0".equals(bidAgreementInfo.getCode())) {
                            view.onSuccess(BaseOperation.BID_AGREEMENT, bidAgreementInfo);
                        } else if ("3000".equals(bidAgreementInfo.getCode())) {
                            LogUtil.e("---------collect--------3000");
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (bidAgreementInfo.getCode().equals("502")) {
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
    //买家买Biding
    @Override
    public void biddingPost(int provinceId,String name, float price, int number,String realName
            ,String tel,String remark) {
        // Posts a new buy bid. Province, name, price, number, real name, phone and remark are
        // passed through in that order without any checking here, so empty strings or zero values
        // reach the server exactly as given.
        LogUtil.e("=====price==="+price+"==number=="+number);
        RetrofitProvider.getInstance().biddingPost(key, SignUtil.getTimestr(), SignUtil.getSign(), token,provinceId,name, price, number,realName
                ,tel,remark)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BiddingPostInfo>() {
                    @Override
                    public void call(BiddingPostInfo biddingPostInfo) {

                        // A successful post hands the whole BiddingPostInfo to the view under
                        // BIDDING_POST.
                        if ("0".equals(biddingPostInfo.getCode())) {
                            view.onSuccess(BaseOperation.BIDDING_POST, biddingPostInfo);
                        } else if ("3000".equals(biddingPostInfo.getCode())) {
                            LogUtil.e("---------collect--------3000");
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (biddingPostInfo.getCode().equals("502")) {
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
    //支付Biding
    @Override
    public void biddingPay(int bid_id,int pay_way) {
        LogUtil.e("---------BIDDING_PAY--------"+bid_id+"===="+pay_way);
        // Requests payment for bid_id using the pay_way chosen by the caller. The presenter does
        // not check pay_way and starts no payment flow of its own; it only hands the PayInfo reply
        // to the view under BIDDING_PAY.
        RetrofitProvider.getInstance().biddingPay(key, SignUtil.getTimestr(), SignUtil.getSign(), token,bid_id,pay_way)
             .compose(RetrofitProvider.applyScheduler())
             .subscribe(new Action1<PayInfo>() {
                @Override
                public void call(PayInfo payInfo) {

                    // PayInfo, like AuthInfo, carries a numeric code, so the branches compare with
                    // == rather than string equals.
                    if (payInfo.getCode() == 0) {
                        view.onSuccess(BaseOperation.BIDDING_PAY, payInfo);
                    } else if (payInfo.getCode() == 3000) {
                        LogUtil.e("---------BIDDING_PAY--------3000");
                        //重新登录
                        DialogBottomUtils.showDialogCenter((Activity) context,
                                new DialogBottomUtils.ConfirmListener() {
                                    @Override
                                    public void confirm(View v) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                        //清除全部别名tag
                        JPushInterface.cleanTags(context, 0);
                        //删除别名alias
                        JPushInterface.deleteAlias(context, 0);
                    } else if (payInfo.getCode() == 502) {
                        Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                    } else {
                        // A coded payment failure is reported to the view and logged with the
                        // payfail0 label. The error handler below logs transport failures as
                        // payfail1.
                        view.onFail(BaseOperation.BIDDING_PAY, payInfo.getMsg());
                        LogUtil.e("=====payfail0====="+payInfo.getMsg());
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onFail(BaseOperation.BIDDING_PAY, throwable.getLocalizedMessage());
                    LogUtil.e("=====payfail1====="+throwable.getLocalizedMessage());
                }
            });
    }
    //====达成买标的个数
    @Override
    public void biddingCount() {
        // Fetches the number of concluded bids and reports it under BIDDING_COUNT. No arguments
        // are sent beyond the four signing values.
        RetrofitProvider.getInstance().biddingCount(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BiddingCountInfo>() {
                    @Override
                    public void call(BiddingCountInfo biddingCountInfo) {
                        if ("0".equals(biddingCountInfo.getCode())) {
                            view.onSuccess(BaseOperation.BIDDING_COUNT, biddingCountInfo);
                        } else if ("3000".equals(biddingCountInfo.getCode())) {
                            LogUtil.e("---------BIDDING_PAY--------3000");
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (biddingCountInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BIDDING_COUNT, biddingCountInfo.getMsg());
                            LogUtil.e("=====payfail0====="+biddingCountInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BIDDING_COUNT, throwable.getLocalizedMessage());
                        LogUtil.e("=====payfail1====="+throwable.getLocalizedMessage());
                    }
                });
    }
    //上传图片
    @Override
    public void upLoadImage(final File file) {
        // 创建 MultipartBody.Part
        MultipartBody.Part filePart = null;
        // The file part is built only when the file is non-null and exists on disk. Otherwise
        // filePart stays null and the request is still sent, carrying just the text fields.
        if (file != null && file.exists()) {
            LogUtil.d("publish imageFile is not null");
            // 创建 RequestBody,用于封装构建RequestBody
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        }// 装载请求参数
        // Every text field in the multipart form is wrapped as text/plain through
        // convertToRequestBody. timestr and sign are taken here, when the map is filled, before
        // the request starts.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", convertToRequestBody(key));
        map.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        map.put("sign", convertToRequestBody(SignUtil.getSign()));
        map.put("token", convertToRequestBody(token));
        // companyfile is sent with its own name as its value. uploadMulImage sends the same field;
        // upLoadIcon does not.
        map.put("companyfile", convertToRequestBody("companyfile"));
        //rudifit网络请求
        RetrofitProvider.getInstance().upLoadImage(map, filePart)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonUpLoadImageInfo>() {
                    @Override
                    public void call(CommonUpLoadImageInfo commonUpLoadImageInfo) {
                        if (commonUpLoadImageInfo.getCode().equals("0")) {
                            // Reported under UPLOAD_IMG_BID, the tag uploadMulImage also uses, so
                            // the view cannot tell a single upload from a multiple one by the tag.
                            view.onSuccess(BaseOperation.UPLOAD_IMG_BID, commonUpLoadImageInfo);

                        } else if (commonUpLoadImageInfo.getCode().equals("3000")) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonUpLoadImageInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.UPLOAD_IMG_BID, commonUpLoadImageInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.UPLOAD_IMG_BID, throwable.getLocalizedMessage());
                    }
                });
    }
    @Override
    public void uploadMulImage(List<File> fileList) {
        // Uploads any number of images in one multipart request. For a null or empty list, parts
        // stays empty and the request is still sent with the text fields only.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (fileList != null && fileList.size() > 0) {
            LogUtil.d("publish imageFile is not null");
            for (int i = 0; i < fileList.size(); i++) {
                File file1 = fileList.get(i);
                RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file1);
                parts.add(MultipartBody.Part.createFormData("file[" + i + "]", file1.getName(), requestFile));
                // Logs each file's size in bytes. Unlike upLoadImage, nothing here checks that a
                // file exists before it becomes a part; File.length reports 0 for a path that does
                // not exist.
                Log.i("fileList","----"+file1.length());
            }
        }
        // Uses the same signing fields and companyfile value as upLoadImage, plus the two extra
        // fields that follow.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", convertToRequestBody(key));
        map.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        map.put("sign", convertToRequestBody(SignUtil.getSign()));
        map.put("token", convertToRequestBody(token));
        map.put("companyfile", convertToRequestBody("companyfile"));
        // file_type and group are always the literal values images and bidding; no caller can
        // change them.
        map.put("file_type", convertToRequestBody("images"));
        map.put("group", convertToRequestBody("bidding"));
        // HashMap.toString prints each RequestBody object rather than the text it holds, so this
        // log line shows the field names but not their values.
        Log.i("uploadParts","----"+map.toString());
        //rudifit网络请求
        RetrofitProvider.getInstance().upLoadMulImage(map, parts)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonUpLoadImageInfo>() {
                    @Override
                    public void call(CommonUpLoadImageInfo commonUpLoadImageInfo) {
                        // Same four-way dispatch as upLoadImage, with the same UPLOAD_IMG_BID tag
                        // on both success and failure.
                        if (commonUpLoadImageInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.UPLOAD_IMG_BID, commonUpLoadImageInfo);

                        } else if (commonUpLoadImageInfo.getCode().equals("3000")) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                new DialogBottomUtils.ConfirmListener() {
                                    @Override
                                    public void confirm(View v) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonUpLoadImageInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.UPLOAD_IMG_BID, commonUpLoadImageInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.UPLOAD_IMG_BID, throwable.getLocalizedMessage());
                    }
                });
    }
    //系统通知未读消息的数量
    @Override
    public void getMsgUnreadCount() {
        // Fetches the count of unread system messages and reports it under MSG_COUNT. This reply
        // type uses a numeric code.
        RetrofitProvider.getInstance().getMsgUnreadCount(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<MsgUnreadCountInfo>() {
                    @Override
                    public void call(MsgUnreadCountInfo msgUnreadCountInfo) {
                        if (msgUnreadCountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.MSG_COUNT, msgUnreadCountInfo);
                        } else if (msgUnreadCountInfo.getCode() == 3000) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (msgUnreadCountInfo.getCode() == 502) {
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
    //==修改头像==
    @Override
    public void upLoadIcon(final File file) {
        // 创建 MultipartBody.Part
        MultipartBody.Part filePart = null;

        // Follows the same optional single-part logic as upLoadImage, including sending the
        // request when the file is null or does not exist. The form carries only the four signing
        // fields, without companyfile, and goes to the upLoadIcon endpoint.
        if (file != null && file.exists()) {
            LogUtil.d("publish imageFile is not null");
            // 创建 RequestBody,用于封装构建RequestBody
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        }// 装载请求参数
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", convertToRequestBody(key));
        map.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        map.put("sign", convertToRequestBody(SignUtil.getSign()));
        map.put("token", convertToRequestBody(token));
        //rudifit网络请求
        RetrofitProvider.getInstance().upLoadIcon(map, filePart)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<UpLoadIconInfo>() {
                    @Override
                    public void call(UpLoadIconInfo upLoadIconInfo) {
                        if (upLoadIconInfo.getCode() == 0) {
                            // UpLoadIconInfo's code is numeric, and success is reported under
                            // UP_LOAD_ICON.
                            view.onSuccess(BaseOperation.UP_LOAD_ICON, upLoadIconInfo);
                        } else if (upLoadIconInfo.getCode() == 3000) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (upLoadIconInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.UP_LOAD_ICON, upLoadIconInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.UP_LOAD_ICON, throwable.getLocalizedMessage());
                    }
                });
    }
    //==查看协议==
    @Override
    public void seeXieyi() {
        // Fetches an agreement document and reports it under XIEYI. The request sends only the
        // signing values, and the reply's code is numeric.
        RetrofitProvider.getInstance().seeXieyi(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
             .compose(RetrofitProvider.applyScheduler())
             .subscribe(new Action1<XieyiInfo>() {
                @Override
                public void call(XieyiInfo seePrivacyPolicyInfo) {
                    if (seePrivacyPolicyInfo.getCode() == 0) {
                        view.onSuccess(BaseOperation.XIEYI, seePrivacyPolicyInfo);
                    } else if (seePrivacyPolicyInfo.getCode() == 3000) {
                        //重新登录
                        DialogBottomUtils.showDialogCenter((Activity) context,
                                new DialogBottomUtils.ConfirmListener() {
                                    @Override
                                    public void confirm(View v) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                        //清除全部别名tag
                        JPushInterface.cleanTags(context, 0);
                        //删除别名alias
                        JPushInterface.deleteAlias(context, 0);
                    } else if (seePrivacyPolicyInfo.getCode() == 502) {
                        Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                    } else {
                        view.onFail(BaseOperation.XIEYI, seePrivacyPolicyInfo.getMsg());
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onFail(BaseOperation.XIEYI, throwable.getLocalizedMessage());
                }
            });
    }

//=================我的买标====================
    @Override
    public void userBiddingList(int page, int buy_status, String keyword) {
        LogUtil.e("--page--"+page+"--status--"+buy_status+"===keyword==="+keyword);
        // Loads the user's own bids, ten per page, filtered by buy_status and keyword. The
        // argument order differs from getBiddingList: status and keyword come before page and the
        // page size.
        RetrofitProvider.getInstance().userBiddingList(key, SignUtil.getTimestr(), SignUtil.getSign(), token,buy_status,keyword,page,10)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<UserBiddingListInfo>() {
                    @Override
                    public void call(UserBiddingListInfo userBiddingListInfo) {
                        // The whole UserBiddingListInfo reaches the view. The presenter keeps no
                        // earlier pages, so joining page 2 onto page 1 is up to the view.
                        if ("0".equals(userBiddingListInfo.getCode())) {
                            view.onSuccess(BaseOperation.USER_BIDDING_LIST, userBiddingListInfo);

                        } else if ("3000".equals(userBiddingListInfo.getCode())) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (userBiddingListInfo.getCode().equals("502")) {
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
    //我的收藏列表
    @Override
    public void collectList(int page) {
        // Loads one page of the user's favourites, ten per page, with no filters. Success goes to
        // COLLECT_LIST.
        RetrofitProvider.getInstance().collectList(key, SignUtil.getTimestr(), SignUtil.getSign(), token,page,10)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CollectListInfo>() {
                    @Override
                    public void call(CollectListInfo collectListInfo) {
                        if ("0".equals(collectListInfo.getCode())) {
                            // Same string-code dispatch as the other list calls. A 502 reply
                            // leaves the view without a callback for this page.
                            view.onSuccess(BaseOperation.COLLECT_LIST, collectListInfo);

                        } else if ("3000".equals(collectListInfo.getCode())) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (collectListInfo.getCode().equals("502")) {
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
    //我的买标详情
    @Override
    public void userBiddingInfo(int bid_id) {
        // Loads the detail of one of the user's bids by bid_id and reports it under
        // USER_BIDDING_DETAIL. Unlike getBiddingInfo, it always uses a single endpoint, whatever
        // the token holds.
        RetrofitProvider.getInstance().userBiddingInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token,bid_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<MyBidsDetailInfo>() {
                    @Override
                    public void call(MyBidsDetailInfo myBidsDetailInfo) {
                        if ("0".equals(myBidsDetailInfo.getCode())) {
                            view.onSuccess(BaseOperation.USER_BIDDING_DETAIL, myBidsDetailInfo);

                        } else if ("3000".equals(myBidsDetailInfo.getCode())) {
                            //重新登录
                            DialogBottomUtils.showDialogCenter((Activity) context,
                                    new DialogBottomUtils.ConfirmListener() {
                                        @Override
                                        public void confirm(View v) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    });
                            //清除全部别名tag
                            JPushInterface.cleanTags(context, 0);
                            //删除别名alias
                            JPushInterface.deleteAlias(context, 0);
                        } else if (myBidsDetailInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.USER_BIDDING_DETAIL, myBidsDetailInfo.getMsg());
                            LogUtil.e("====USER_BIDDING_DETAIL0==="+myBidsDetailInfo.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.USER_BIDDING_DETAIL, throwable.getLocalizedMessage());
                        LogUtil.e("====USER_BIDDING_DETAIL1==="+throwable.getLocalizedMessage());
                    }
                });
    }
    //查看合同
    @Override
    public void getContract(int user_bid_id) {
        // Fetches the contract for user_bid_id and reports it under GET_CONTRACT. Coded failures
        // and transport failures each write their own log label, GET_CONTRACT0 and GET_CONTRACT1.
        RetrofitProvider.getInstance().getContract(key, SignUtil.getTimestr(), SignUtil.getSign(), token,user_bid_id)
             .compose(RetrofitProvider.applyScheduler())
             .subscribe(new Action1<ViewContractInfo>() {
                @Override
                public void call(ViewContractInfo viewContractInfo) {
                    if ("0".equals(viewContractInfo.getCode())) {
                        view.onSuccess(BaseOperation.GET_CONTRACT, viewContractInfo);

                    } else if ("3000".equals(viewContractInfo.getCode())) {
                        //重新登录
                        DialogBottomUtils.showDialogCenter((Activity) context,
                                new DialogBottomUtils.ConfirmListener() {
                                    @Override
                                    public void confirm(View v) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                        //清除全部别名tag
                        JPushInterface.cleanTags(context, 0);
                        //删除别名alias
                        JPushInterface.deleteAlias(context, 0);
                    } else if (viewContractInfo.getCode().equals("502")) {
                        Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                    } else {
                        view.onFail(BaseOperation.GET_CONTRACT, viewContractInfo.getMsg());
                        LogUtil.e("===GET_CONTRACT0==="+viewContractInfo.getMsg());
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onFail(BaseOperation.GET_CONTRACT, throwable.getLocalizedMessage());
                    LogUtil.e("===GET_CONTRACT1==="+throwable.getLocalizedMessage());
                }
            });
    }
    //签署合同
    @Override
    public void signContract(int ubid) {
        LogUtil.e("====ubid===="+ubid);
        // Submits the signature for the contract identified by ubid. Only the id is sent, and the
        // BidsSignInfo reply goes to the view under SIGN.
        RetrofitProvider.getInstance().signContract(key, SignUtil.getTimestr(), SignUtil.getSign(), token,ubid)
            .compose(RetrofitProvider.applyScheduler())
            .subscribe(new Action1<BidsSignInfo>() {
                @Override
                public void call(BidsSignInfo bidsSignInfo) {
                    if ("0".equals(bidsSignInfo.getCode())) {
                        view.onSuccess(BaseOperation.SIGN, bidsSignInfo);

                    } else if ("3000".equals(bidsSignInfo.getCode())) {
                        //重新登录
                        DialogBottomUtils.showDialogCenter((Activity) context,
                                new DialogBottomUtils.ConfirmListener() {
                                    @Override
                                    public void confirm(View v) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                        //清除全部别名tag
                        JPushInterface.cleanTags(context, 0);
                        //删除别名alias
                        JPushInterface.deleteAlias(context, 0);
                    } else if (bidsSignInfo.getCode().equals("502")) {
                        Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                    } else {
                        view.onFail(BaseOperation.SIGN, bidsSignInfo.getMsg());
                        LogUtil.e("===SIGN0==="+bidsSignInfo.getMsg());
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onFail(BaseOperation.SIGN, throwable.getLocalizedMessage());
                    LogUtil.e("===SIGN01==="+throwable.getLocalizedMessage());
                }
            });
    }
    //已签署协议 未签署协议
    @Override
    public void biddingContract(int page, int contactType) {
        // Loads one page of agreements, with contactType choosing which list is returned. Unlike
        // the other list calls, no page size is passed here, only page and contactType after the
        // token.
        RetrofitProvider.getInstance().biddingContract(key, SignUtil.getTimestr(), SignUtil.getSign(), token,page,contactType)
            .compose(RetrofitProvider.applyScheduler())
            .subscribe(new Action1<TobeSginedAgreementInfo>() {
                @Override
                public void call(TobeSginedAgreementInfo tobeSginedAgreementInfo) {
                    if ("0".equals(tobeSginedAgreementInfo.getCode())) {
                            // Success passes the TobeSginedAgreementInfo reply under
                            // BIDDING_CONTRACT for both values of contactType. The view must
                            // remember which list it asked for, because the tag does not say.
                            view.onSuccess(BaseOperation.BIDDING_CONTRACT, tobeSginedAgreementInfo);
                    } else if ("3000".equals(tobeSginedAgreementInfo.getCode())) {
                        //重新登录
                        DialogBottomUtils.showDialogCenter((Activity) context,
                                new DialogBottomUtils.ConfirmListener() {
                                    @Override
                                    public void confirm(View v) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                        //清除全部别名tag
                        JPushInterface.cleanTags(context, 0);
                        //删除别名alias
                        JPushInterface.deleteAlias(context, 0);
                    } else if (tobeSginedAgreementInfo.getCode().equals("502")) {
                        Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                    } else {
                        view.onFail(BaseOperation.BIDDING_CONTRACT, tobeSginedAgreementInfo.getMsg());
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onFail(BaseOperation.BIDDING_CONTRACT, throwable.getLocalizedMessage());
                }
            });
    }

    //将字符串转化为RequestBody
    private RequestBody convertToRequestBody(String param) {
        // Wraps one string as a text/plain request body. The three upload methods use it for every
        // text field in their multipart forms. The body is built from the string as it stands when
        // the map is filled.
        RequestBody requestBody =
            RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    @Override
    public void unSubscribe() {

    }
}
