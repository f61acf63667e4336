/*
 * Pairs the home screen's presenter contract with its view contract: the presenter exposes the
 * home requests, and the view adds nothing beyond the BaseView callbacks that HomeFragment
 * implements.
 */
package com.talnonor.supply.xianxiaopi.home;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface HomeView {

    interface Presenter extends BasePresenter {

        void homeIndex();

        void getBanner();

        void getNewestGoods(int page);

        void getBiddingList(int page, int sort_type, int type_id, int city_id, String keyword);

        void getBuyBiddingList(int page, int sort_type, int type_id, int city_id, String keyword);
    }

    interface View extends BaseView<Presenter> {

    }
}
