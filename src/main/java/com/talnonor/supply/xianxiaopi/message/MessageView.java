/*
 * Contract between the message screen and its presenter: list messages by type and page, delete
 * one by id, and load an article by id.
 */
package com.talnonor.supply.xianxiaopi.message;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface MessageView {
    interface View extends BaseView<Presenter>{

    }

    interface Presenter extends BasePresenter{

        void getMessageList(String messageType,int page);

        void deleteMessage(int messageid);

        void getArticle(int id);
    }
}
