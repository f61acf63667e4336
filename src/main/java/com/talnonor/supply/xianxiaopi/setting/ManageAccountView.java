/*
 * Pairs the sub-account screen's presenter and view contracts. The presenter exposes the list,
 * add, delete, edit and profile requests. The view adds nothing beyond BaseView and receives
 * results through onSuccess and onFail, as the activity implements them.
 */
package com.talnonor.supply.xianxiaopi.setting;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface ManageAccountView {
    interface Presenter extends BasePresenter {
        //子账号管理列表
        void getManageAccountList(int page, int limit);
        //添加子账号
        void addAccount(String username, String group, int rule, String password, String password2);
        //删除子账号
        void deleteAccount(int tid);
        //修改子账号
        void editAccount(int tid);
        //点击提交修改的子账号
        void setEditAccount(int tid, String group, int rule, String password, String password2);
        //获取个人信息
        void getPersonalInfo();
    }

    interface View extends BaseView<Presenter> {
    }
}
