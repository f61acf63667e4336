/*
 * Pairs the login screen with its presenter, which adds a login call taking app id, credentials
 * and tag.
 */
package com.talnonor.supply.xianxiaopi.login;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface LoginView {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {
        void login(String appId,String username, String pwd, String appTag);
    }
}
