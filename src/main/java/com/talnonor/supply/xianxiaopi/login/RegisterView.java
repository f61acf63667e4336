/*
 * Declares the contract for the register screen: Presenter methods start server requests, and
 * View, through BaseView, receives the presenter and the request outcomes. RegisterPresenter
 * implements Presenter and calls setPresenter, onSuccess and onFail on a View.
 */
package com.talnonor.supply.xianxiaopi.login;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface RegisterView {
    interface Presenter extends BasePresenter {
        void login(String username, String password);

        void registerApp(String mobile, String password, String code, String appkey, String platform, String deviceToken);

        void editUser(String appkey ,String name ,String email);

        /**
         * 获取验证码
         *
         * @param mobile
         * @param token
         * @param method
         */
        void getMobileCode(String mobile, String token, String method);


        /**
         * 忘记密码
         */
        void forgetPass(String  mobile ,String code ,String password,String copassword ,String appkey);


    }

    /**
     * It adds nothing beyond BaseView, which supplies the callbacks the presenter uses.
     */
    interface View extends BaseView<Presenter> {
    }
}
