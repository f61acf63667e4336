/*
 * Sends register, password-reset, profile-edit and verification-code requests through
 * RetrofitProvider, each signed with SignUtil's timestamp and sign, and reports results to the
 * view as onSuccess or onFail tagged with a BaseOperation constant. Each response is switched on
 * its code. 0 means success, 502 shows a clock-mismatch toast, and other codes go to onFail with
 * the server message. Except for code requests, 3000 opens a dialog leading to LoginActivity and
 * clears push tags and alias. Stream errors reach onFail with the throwable's localized message.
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
import com.talnonor.supply.commonlibrary.info.CodeInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.RegisterInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;

import rx.functions.Action1;

public class RegisterPresenter implements RegisterView.Presenter {
    /**
     * Used for toasts, shared preferences and starting LoginActivity, and cast to Activity in the
     * 3000 branches, so it must be an Activity whenever such a response can arrive.
     */
    private Context context;
    private RegisterView.View view;

    public RegisterPresenter(Context context, RegisterView.View view) {
        this.context = context;
        this.view = view;
        // Registers this presenter with its view, so constructing the presenter is all the wiring
        // the view needs.
        this.view.setPresenter(this);
    }

    @Override
    public void login(String username, String password) {

    }

    @Override
    public void registerApp(String mobile, String password, String code, String appkey, String platform, String deviceToken) {
        // The subscription returned here is not stored, so the request cannot be cancelled from
        // this class.
        RetrofitProvider.getInstance().register(mobile, SignUtil.getTimestr(), SignUtil.getSign(), password, code, appkey, platform, deviceToken)
                .compose(RetrofitProvider.<RegisterInfo>applyScheduler())
                .subscribe(new Action1<RegisterInfo>() {
                    @Override
                    public void call(RegisterInfo registerInfo) {
                        // onSuccess runs before the token is saved, so the view sees the new token
                        // in preferences only after its callback returns.
                        if (registerInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.REGISTER, registerInfo);
                            // Assumes getData() is non-null whenever code is 0; this token is what
                            // editUser later reads back under the key "token".
                            String token = registerInfo.getData().getToken();
                            ShareUtils.putString(context, "token", token);
                        } else if (registerInfo.getCode() == 3000) {
                            // Only confirming the dialog starts LoginActivity;
                            // FLAG_ACTIVITY_NEW_TASK is set on that intent.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {

                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Push tags and alias are cleared at once, whether or not the dialog
                            // is ever confirmed.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (registerInfo.getCode() == 3010) {
                            // Code 3010 gets the same onFail call as the final else branch.
                            view.onFail(BaseOperation.REGISTER, registerInfo.getMsg());
                        } else if (registerInfo.getCode() == 502) {
                            // The toast says the device time does not match the server time, and
                            // the view receives neither onSuccess nor onFail in this case.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {//注册失败
                            view.onFail(BaseOperation.REGISTER, registerInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures land here and use the same operation tag as
                        // the server-side failures.
                        view.onFail(BaseOperation.REGISTER, throwable.getLocalizedMessage());
                    }
                });
    }

    /**忘记密码
     *
     * @param mobile
     * @param code
     * @param password
     * @param copassword
     * @param appkey
     */
    @Override
    public void forgetPass(String  mobile ,String code ,String password,String copassword ,String appkey){
        // This follows the same branch layout as registerApp but stores nothing on success, and
        // password and copassword are sent without being compared here.
        RetrofitProvider.getInstance().forgetPass(mobile,SignUtil.getTimestr() ,SignUtil.getSign(),code,password,copassword,appkey )
                .compose(RetrofitProvider.<CommonInfo>applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo commonInfo) {
                        if (commonInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.FORGET_PASS, commonInfo);
                        } else if (commonInfo.getCode() == 3000) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {

                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {//修改失败
                            view.onFail(BaseOperation.FORGET_PASS, commonInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.FORGET_PASS, throwable.getLocalizedMessage());
                    }
                });

    }

    /**修改用户信息
     *
     * @param appkey
     * @param name
     * @param email
     */
    @Override
    public void editUser(String appkey ,String name ,String email){
        // The first argument is the token saved by registerApp, read with an empty default, so the
        // request goes out even when no token was ever stored.
        RetrofitProvider.getInstance().editUser(ShareUtils.getString(context, "token", ""),appkey ,SignUtil.getTimestr() ,SignUtil.getSign(),name,email )
                .compose(RetrofitProvider.<CommonInfo>applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo commonInfo) {
                        if (commonInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.EDITUSER, commonInfo);
                        } else if (commonInfo.getCode() == 3000) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {

                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {//修改失败
                            view.onFail(BaseOperation.EDITUSER, commonInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.EDITUSER, throwable.getLocalizedMessage());
                    }
                });

    }

    @Override
    public void getMobileCode(String mobile, String token, String method) {
        // There is no 3000 branch here, so a 3000 response on a code request falls through to
        // onFail with the server message.
        RetrofitProvider.getInstance().getMobileCode(mobile, SignUtil.getTimestr(), SignUtil.getSign(), token, method)
                .compose(RetrofitProvider.<CodeInfo>applyScheduler())
                .subscribe(new Action1<CodeInfo>() {
                    @Override
                    public void call(CodeInfo codeInfo) {
                        if (codeInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.CODE, codeInfo);
                        } else if (codeInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.CODE, codeInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.CODE, throwable.getLocalizedMessage());
                    }
                });
    }


    @Override
    public void unSubscribe() {

    }
}
