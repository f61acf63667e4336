/*
 * Runs the settings screen's network calls for logout, sub-account listing and version check
 * through RetrofitProvider. Each call is signed with SignUtil's timestamp and signature and runs
 * on the provider's schedulers. Each response is sorted by its code: 0 goes to the view's
 * onSuccess with the matching BaseOperation, 3000 on logout shows the dialog that leads to
 * LoginActivity, 502 shows a toast saying device and server time do not match, and other codes
 * and thrown errors go to onFail. The key and the stored token are fixed at construction, so a
 * token saved later is not seen by the list and version calls.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.LogoutInfo;
import com.talnonor.supply.commonlibrary.info.ManageAccountInfo;
import com.talnonor.supply.commonlibrary.info.VersionBean;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;

import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import rx.functions.Action1;

public class LogoutPresenter implements LogoutView.Presenter {

    private Context context;
    private LogoutView.View view;

    private final String key;
    private final String token;

    public LogoutPresenter(Context context, LogoutView.View view) {
        this.context = context;
        this.view = view;
        // The presenter registers itself with the view here, so the view holds it as soon as
        // construction ends.
        this.view.setPresenter(this);

        key = "YOUR_APP_KEY";
        // Read once from ShareUtils, with an empty string when none is stored.
        token = ShareUtils.getString(context, "token", "");
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void logout(String uid, String token) {
        RetrofitProvider.getInstance()
                .logout(uid, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<LogoutInfo>() {
                    @Override
                    public void call(LogoutInfo logoutInfo) {
                        // Codes here are strings. Code 3000 (a dead token) shows the dialog that
                        // leads to LoginActivity.
                        if (logoutInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.LOGOUT, logoutInfo);
                        }else if (logoutInfo.getCode().equals("3000")) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }
                            });
                        }else if(logoutInfo.getCode().equals("502")){
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.LOGOUT, logoutInfo.getMsg());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or parsing failures reach onFail with the exception's
                        // localized message.
                        view.onFail(BaseOperation.LOGOUT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getManageAccountList(int start, int length) {
        RetrofitProvider.getInstance()
                .getManageAccountList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, start, length)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ManageAccountInfo>() {
                    @Override
                    public void call(ManageAccountInfo info) {
                        // This response type carries a numeric code, so it is compared with ==
                        // rather than equals.
                        if (info.getCode() == 0) {
                            view.onSuccess(BaseOperation.MANAGE_ACCOUNT_LIST, info);
                        } else if (info.getCode() == 502){
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.MANAGE_ACCOUNT_LIST, info.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.MANAGE_ACCOUNT_LIST, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getVersion() {
        // Sends the same key, timestamp, signature and token as the list call; the view supplies
        // no arguments.
        RetrofitProvider.getInstance().getVersion(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean versionBean) {
                        if ("0".equals(versionBean.getCode())) {
                            view.onSuccess(BaseOperation.GETVERSION, versionBean);
                        } else if(versionBean.getCode().equals("502")){
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.GETVERSION, versionBean.getMsg());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.GETVERSION, throwable.getLocalizedMessage());
                    }
                });
    }
}
