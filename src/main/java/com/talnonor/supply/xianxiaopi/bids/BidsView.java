/*
 * Declares the contract between the bidding screens and their presenter. Presenter lists the
 * requests a screen can make, such as loading bid lists, posting a bid, following a project,
 * handling contracts and payments, and uploading files. View is BaseView typed by that Presenter.
 */
package com.talnonor.supply.xianxiaopi.bids;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

import java.io.File;
import java.util.List;

public interface BidsView {
    interface Presenter extends BasePresenter {
        void bidAgreement();
        void biddingCount();
        void getBuyBiddingList(int status, int distance,int time, int tag, String keyword);
        void collect(int id);
        void biddingPost(int id, String address, float need_price, int need_number,
                                String name, String phone, String discovery_address);
        void getBiddingList(int status, int distance,int time, int tag, String keyword);
        void getBiddingInfo(int id);
        void getBiddingInfoN(int id);
        void userBiddingList(int status, int tag, String keyword);
        void userBiddingInfo(int bid);
        void signContract(int signee);
        void biddingContract(int ubid, int status);
        void biddingPay(int ubid, int status);
        void getContract(int ubid);
        void getMsgUnreadCount();

        void getPersonalInfo();
        void seeXieyi();
        void upLoadIcon(File file);
        void getProductType();
        void getProductArea(int id);
        void uploadMulImage(List<File> fileList);
        void collectList(int type);
        void upLoadImage(File file);
    }
    /**
     * Adds no members; implementers such as CommonBidsActivity take setPresenter, onSuccess and
     * onFail from BaseView.
     */
    interface View extends BaseView<Presenter> {
    }
}
