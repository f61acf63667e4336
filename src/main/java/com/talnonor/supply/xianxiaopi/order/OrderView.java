/*
 * Pairs the screen and presenter roles used by the order screens. Each view holds a Presenter and
 * calls one of its request methods, then receives the reply through onSuccess or onFail, tagged
 * with a BaseOperation.
 */
package com.talnonor.supply.xianxiaopi.order;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

import java.io.File;

public interface OrderView {
    /**
     * Adds nothing to BaseView; it only fixes the presenter type to Presenter.
     */
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
        void getOrderNum();
        void getPersonalInfo();
        void getMsgUnreadCount();
        void upLoadIcon(File file);
        void getOrderDetailInfo(int orderId);
        void sendGood(int orderId, String goodCom, String name);//卖家向买家发货
        void aboutOrder(int order_id, String buyer_way, int type);
        void getSampleLogs(String page);
        void getSampleInfo(String id);
        void sampleShip(String id,String trackingNumber);
        void biddingorderOrderInfo(int orderId);
        void biddingorderDeliverGoods(int order_id);
        void getFkStatusInfo(int order_id);
        void confirmUploadNeedImg(int orderId, File file, String remarks);
        void confirmUploadNoNeedImg(int orderId, String remarks);
        void getCpStatusInfo(int orderId);
        void getWlshList(int bill_id);
        void seeXieyi();
    }
}
