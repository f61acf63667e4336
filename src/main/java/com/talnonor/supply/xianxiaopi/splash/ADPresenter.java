/*
 * Requests the splash advert and routes the reply to the view by response code. getADPage sends
 * the app key with a timestamp and signature from SignUtil, then subscribes to the result. Code 0
 * goes to onSuccess, and 3000 opens a dialog leading to LoginActivity and clears the JPush tags
 * and alias; its confirm also tells onFail, so the view moves on. Code 502 shows a toast that
 * device and server time differ and then goes to onFail, as does any other code or a thrown error.
 */
package com.talnonor.supply.xianxiaopi.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.ADInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ADPresenter implements ADView.Presenter{
    private final String token;
    private final String key;
    private ADView.View view;
    private Subscription adSubscription;
    private Context context;

    public ADPresenter(ADView.View view, Context context) {
        this.view=view;
        this.context = context;
        this.key = "YOUR_APP_KEY";
        // Reads the stored token, defaulting to an empty string when none is saved.
        this.token = ShareUtils.getString(context,"token","");
    }

    @Override
    public void getADPage() {
        Observable<ADInfo> adInfoObservable = RetrofitProvider.getInstance().getADPage(key, SignUtil.getTimestr(),SignUtil.getSign()).compose(RetrofitProvider.applyScheduler());
        Log.i("timeStr","timeStr=="+SignUtil.getTimestr());
        adSubscription = adInfoObservable.subscribe(new Action1<ADInfo>() {
            @Override
            public void call(ADInfo adInfo) {
                if (adInfo.getCode()==0){
                    view.onSuccess(BaseOperation.AD_PAGE,adInfo);
                }else if (adInfo.getCode()==3000){
                    // The cast requires the context to be an Activity; ADActivity passes itself.
                    DialogBottomUtils.showDialogCenter((Activity)context, new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View view) {
                            ADPresenter.this.view.onFail(BaseOperation.AD_PAGE,adInfo.getMsg());
                            Intent intent=new Intent(context,LoginActivity.class);
                            // NEW_TASK lets the start work from the stored Context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    // Sequence 0 is passed as the request id to both JPush calls.
                    JPushInterface.cleanTags(context, 0);
                    JPushInterface.deleteAlias(context, 0);
                }else if(adInfo.getCode()==502){
                    Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                    view.onFail(BaseOperation.AD_PAGE,adInfo.getMsg());
                }else {
                    view.onFail(BaseOperation.AD_PAGE,adInfo.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing failures reach the view as their localized message, which may
                // be null.
                view.onFail(BaseOperation.AD_PAGE,throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void unSubscribe() {
        if (adSubscription != null && !adSubscription.isUnsubscribed()) {
            adSubscription.unsubscribe();
        }
    }
}
