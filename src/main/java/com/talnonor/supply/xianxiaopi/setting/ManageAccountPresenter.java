/*
 * Sends the sub-account and profile requests through RetrofitProvider and reports each result to
 * the view as onSuccess or onFail, tagged with a BaseOperation. Every request carries the same key
 * and login token, both read once in the constructor. It also carries a timestamp and signature
 * taken from SignUtil at call time. Code 0 means success. Code 502 only shows a toast saying
 * device and server time do not match, and the view gets no callback. Any other code, and any
 * thrown error, goes to onFail.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.content.Context;
import android.widget.Toast;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.AddAccountInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.DeleteAccountInfo;
import com.talnonor.supply.commonlibrary.info.EditAccountInfo;
import com.talnonor.supply.commonlibrary.info.ManageAccountInfo;
import com.talnonor.supply.commonlibrary.info.SetEditAccountInfo;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 子账号
 */
public class ManageAccountPresenter implements ManageAccountView.Presenter {

    private ManageAccountView.View view;
    private Context context;

    /**
     * Fixed for the presenter's lifetime; a token saved after construction is not picked up.
     */
    private final String token, key;

    public ManageAccountPresenter(Context context, ManageAccountView.View view) {
        this.context = context;
        this.view = view;
        // Registers itself with the view, so constructing the presenter is enough to wire both
        // sides.
        this.view.setPresenter(this);
        key = "YOUR_API_KEY";
        // Falls back to an empty string when no token has been stored.
        token = ShareUtils.getString(context, "token", "");
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getManageAccountList(int page, int limit) {
        // page counts from 1 as the activity uses it; limit is the page size, always 10 from the
        // activity.
        RetrofitProvider.getInstance()
                .getManageAccountList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, page, limit)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ManageAccountInfo>() {
                    @Override
                    public void call(ManageAccountInfo manageAccountInfo) {
                        if (manageAccountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.MANAGE_ACCOUNT_LIST, manageAccountInfo);
                        } else if (manageAccountInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Unlike the other requests, a failing code here passes an empty
                            // message instead of the server's msg.
                            view.onFail(BaseOperation.MANAGE_ACCOUNT_LIST, "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors arrive here; the activity shows this text and
                        // rolls back its page counter.
                        view.onFail(BaseOperation.MANAGE_ACCOUNT_LIST, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void addAccount(String username, String group, int rule, String password, String password2) {
        RetrofitProvider.getInstance()
                .addAccount(key, SignUtil.getTimestr(), SignUtil.getSign(), token, username, group, rule, password, password2)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AddAccountInfo>() {
                    @Override
                    public void call(AddAccountInfo addAccountInfo) {
                        if (addAccountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.ADD_ACCOUNT, addAccountInfo);
                        } else if (addAccountInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.ADD_ACCOUNT, addAccountInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.ADD_ACCOUNT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void deleteAccount(int tid) {
        RetrofitProvider.getInstance()
                .deleteAccount(key, SignUtil.getTimestr(), SignUtil.getSign(), token, tid)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<DeleteAccountInfo>() {
                    @Override
                    public void call(DeleteAccountInfo deleteAccountInfo) {
                        if (deleteAccountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.DELETE_ACCOUNT, deleteAccountInfo);
                        } else if (deleteAccountInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.DELETE_ACCOUNT, deleteAccountInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.DELETE_ACCOUNT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void editAccount(int tid) {
        RetrofitProvider.getInstance()
                .editAccount(key, SignUtil.getTimestr(), SignUtil.getSign(), token, tid)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<EditAccountInfo>() {
                    @Override
                    public void call(EditAccountInfo editAccountInfo) {
                        if (editAccountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.EDIT_ACCOUNT, editAccountInfo);
                        } else if (editAccountInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.EDIT_ACCOUNT, editAccountInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.EDIT_ACCOUNT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void setEditAccount(int tid, String group, int rule, String password, String password2) {
        Map<String, RequestBody> body = new HashMap<>();
        body.put("key", convertToRequestBody(key));
        body.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        body.put("sign", convertToRequestBody(SignUtil.getSign()));
        body.put("token", convertToRequestBody(token));
        body.put("tid", convertToRequestBody(String.valueOf(tid)));
        // Example: group "", password "abc", password2 "abc" sends key, timestr, sign, token, tid,
        // rule, password and password2, but no group.
        if (!group.equals("")) {//分组
            body.put("group", convertToRequestBody(group));
        }
        body.put("rule", convertToRequestBody(String.valueOf(rule)));
        if (!password.equals("")) {//新密码
            body.put("password", convertToRequestBody(password));
        }
        if (!password2.equals("")) {//二次密码
            body.put("password2", convertToRequestBody(password2));
        }
        RetrofitProvider.getInstance()
                .setEditAccount(body)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<SetEditAccountInfo>() {
                    @Override
                    public void call(SetEditAccountInfo setEditAccountInfo) {
                        if (setEditAccountInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.SET_EDIT_ACCOUNT, setEditAccountInfo);
                        } else if (setEditAccountInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.SET_EDIT_ACCOUNT, setEditAccountInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.SET_EDIT_ACCOUNT, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getPersonalInfo() {
        RetrofitProvider.getInstance()
                .getAuthInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthInfo>() {
                    @Override
                    public void call(AuthInfo authInfo) {
                        if (authInfo.getCode() == 0) {
                            view.onSuccess(BaseOperation.AUTH, authInfo);
                        } else if (authInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.AUTH, authInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.AUTH, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Wraps each value as a text/plain body so it fits the map of RequestBody values.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }
}
