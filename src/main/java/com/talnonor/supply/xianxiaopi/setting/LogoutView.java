/*
 * Contract between the settings view and LogoutPresenter: the view gets results through BaseView,
 * and the presenter offers logout, sub-account listing by start and length, and the version check.
 */
package com.talnonor.supply.xianxiaopi.setting;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface LogoutView {

    interface View extends BaseView<Presenter> {


    }

    interface Presenter extends BasePresenter {

        void logout(String user_id, String token);

        void getManageAccountList(int start, int length);

        void getVersion();
    }
}
