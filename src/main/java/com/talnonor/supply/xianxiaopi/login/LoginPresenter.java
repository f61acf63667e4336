/*
 * Sends the login request and turns the server response into calls on LoginView.View. The
 * constructor registers itself with the view, and each login call subscribes once to the request,
 * sorting the result by its code: 0 is success, 3000 asks the user to log in again, 502 shows a
 * clock mismatch toast, and any other code or a thrown error becomes onFail.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.LoginInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;

import rx.functions.Action1;

public class LoginPresenter implements LoginView.Presenter {
    private Context context;
    private LoginView.View view;

    public LoginPresenter(Context context, LoginView.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void login(String appId,String username, String pwd, String appTag) {
        // Each request carries a fresh timestamp and signature from SignUtil next to the caller's
        // fields, and goes through applyScheduler before subscribing.
        RetrofitProvider.getInstance().login(appId,SignUtil.getTimestr(),SignUtil.getSign(), username, pwd, appTag).
                compose(RetrofitProvider.<LoginInfo>applyScheduler()).
                subscribe(new Action1<LoginInfo>() {
                    @Override
                    public void call(LoginInfo loginInfo) {
                        if (loginInfo.getCode() == 0){
                            // The view is told first and stores the session itself; the token is
                            // then written under the same key here.
                            view.onSuccess(BaseOperation.LOGIN, loginInfo);
                            String token = loginInfo.getData().getToken();
                            LogUtil.e("=====token===="+token);
                            ShareUtils.putString(context, "token", token);
                        }else if (loginInfo.getCode() == 3000){
                            // The cast requires context to be an Activity; confirming the dialog
                            // starts LoginActivity in a new task, while the JPush tags and alias
                            // are cleared right away.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, com.talnonor.supply.xianxiaopi.login.LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            //退出登录
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (loginInfo.getCode() == 502){
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            view.onFail(BaseOperation.LOGIN, loginInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors reach the view as onFail with the throwable's
                        // localized message.
                        view.onFail(BaseOperation.LOGIN, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void unSubscribe() {

    }
}
