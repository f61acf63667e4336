/*
 * Sends the home screen's network requests through RetrofitProvider and reports each result to the
 * view tagged with a BaseOperation. Every request sends the key together with a timestamp and
 * signature fetched from SignUtil at call time, and switches threads through applyScheduler. The
 * response code picks the outcome: "0" goes to onSuccess, "502" shows a clock-mismatch toast, and
 * any other code or a thrown error goes to onFail. Code "3000" is ignored by the banner,
 * home-index and newest-goods requests, but the two bidding requests answer it with a login dialog
 * and clear push tags and alias. The view decides the order of calls, and this class keeps no
 * request state.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.BannerBean;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.homeentity.HomeBean;
import com.talnonor.supply.commonlibrary.info.homeentity.NewGoodsBean;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import rx.functions.Action1;

public class HomePresenter implements HomeView.Presenter {

    /**
     * Used for toasts, preferences, the login dialog and starting LoginActivity; the dialog casts
     * it to Activity, so it must be one whenever a bidding request returns 3000.
     */
    private Context context;
    private HomeView.View view;
    /**
     * Sent as the first argument of every request.
     */
    private final String key;
    private final String token;

    /**
     * Registers itself with the view on construction. The token is read once here from the "token"
     * preference, defaulting to an empty string; the bidding requests read it again on each call.
     */
    public HomePresenter(Context context, HomeView.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        key = "YOUR_API_KEY";
        token = ShareUtils.getString(context, "token", "");
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void homeIndex() {
        // SignUtil is called on each request rather than once, so every request carries its own
        // timestamp and signature.
        RetrofitProvider.getInstance().homeIndex(key, SignUtil.getTimestr(), SignUtil.getSign())
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<HomeBean>() {
                    @Override
                    public void call(HomeBean homeBean) {
                        // For 502 only a toast is shown and the view gets neither callback; for
                        // 3000 nothing happens at all.
                        if (homeBean.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.HOMEINDEX, homeBean);
                        } else if (homeBean.getCode().equals("3000")) {
                            // 3000 在这里不做处理
                        } else if (homeBean.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.HOMEINDEX, homeBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors arrive here; the localized message of a
                        // Throwable can be null.
                        view.onFail(BaseOperation.HOMEINDEX, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getBanner() {
        // Same flow as homeIndex; the banner response is what starts the fragment's load chain.
        RetrofitProvider.getInstance().getBanner(key, SignUtil.getTimestr(), SignUtil.getSign())
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        if (bannerBean.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.BANNER, bannerBean);
                        } else if (bannerBean.getCode().equals("3000")) {
                            // 3000 在这里不做处理
                        } else if (bannerBean.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.BANNER, bannerBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.BANNER, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getNewestGoods(int page) {
        // The page number is sent as a string; the response carries current_page and last_page,
        // which the view uses to work out the next page.
        RetrofitProvider.getInstance().getNewestGoods(key, SignUtil.getTimestr(), SignUtil.getSign(), page + "")
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<NewGoodsBean>() {
                    @Override
                    public void call(NewGoodsBean newGoodsBean) {
                        if (newGoodsBean.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.NEWGOODS, newGoodsBean);
                        } else if (newGoodsBean.getCode().equals("3000")) {
                            // 3000 在这里不做处理
                        } else if (newGoodsBean.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.NEWGOODS, newGoodsBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.NEWGOODS, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getBiddingList(int page, int sort_type, int type_id, int city_id, String keyword) {
        // Logs every query parameter before the request is sent.
        LogUtil.e("=page=" + page + "=sort_type=" + sort_type + "=type_id=" + type_id + "=city_id="+city_id + "=keyword=" + keyword);
        RetrofitProvider retrofitProvider = RetrofitProvider.getInstance();
        // Unlike the index requests, this one also sends the token read fresh from preferences on
        // each call, and a fixed page size of 10.
        retrofitProvider.getBiddingList(key, SignUtil.getTimestr(), SignUtil.getSign(), ShareUtils.getString(context, "token", ""), page
                , 10, sort_type, type_id, city_id, keyword) // 刷新 请求为1
                .compose(RetrofitProvider.applyScheduler()).subscribe(new Action1<BuyBidsListInfo>() {
            @Override
            public void call(BuyBidsListInfo biddingListInfo) {
                if ("0".equals(biddingListInfo.getCode())) {
                    LogUtil.e("---success----" + new Gson().toJson(biddingListInfo));
                    view.onSuccess(BaseOperation.BIDDING_LIST, biddingListInfo);
                } else if ("3000".equals(biddingListInfo.getCode())) {
                    // The dialog's confirm action starts LoginActivity with
                    // FLAG_ACTIVITY_NEW_TASK.
                    DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            // 跳转到登录页面
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    // Push tags and alias are cleared right away, before the user confirms the
                    // dialog, with sequence 0 for both calls.
                    JPushInterface.cleanTags(context, 0);
                    JPushInterface.deleteAlias(context, 0);
                } else if (biddingListInfo.getCode().equals("502")) {
                    Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                } else {
                    view.onFail(BaseOperation.BIDDING_LIST, biddingListInfo.getMsg());
                    LogUtil.e("---onFail0----" + biddingListInfo.getMsg());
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
    public void getBuyBiddingList(int page, int sort_type, int type_id, int city_id, String keyword) {
        LogUtil.e("=page=" + page + "=sort_type=" + sort_type + "=type_id=" + type_id + "=city_id="+city_id + "=keyword=" + keyword);
        RetrofitProvider retrofitProvider = RetrofitProvider.getInstance();
        retrofitProvider.getBuyBiddingList(key, SignUtil.getTimestr(), SignUtil.getSign(), ShareUtils.getString(context, "token", ""), page
                , 10, sort_type, type_id, city_id, keyword) // 刷新 请求为1
                .compose(RetrofitProvider.applyScheduler()).subscribe(new Action1<BuyBidsListInfo>() {
            @Override
            public void call(BuyBidsListInfo biddingListInfo) {
                if ("0".equals(biddingListInfo.getCode())) {
                    LogUtil.e("---success----" + new Gson().toJson(biddingListInfo));
                    // Reported under BIDDING_LIST, the same tag getBiddingList uses, so the view
                    // handles both responses in one branch.
                    view.onSuccess(BaseOperation.BIDDING_LIST, biddingListInfo);
                } else if ("3000".equals(biddingListInfo.getCode())) {
                    DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            // 跳转到登录页面
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    JPushInterface.cleanTags(context, 0);
                    JPushInterface.deleteAlias(context, 0);
                } else if (biddingListInfo.getCode().equals("502")) {
                    Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                } else {
                    view.onFail(BaseOperation.BIDDING_LIST, biddingListInfo.getMsg());
                    LogUtil.e("---onFail0----" + biddingListInfo.getMsg());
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
}
