/*
 * Pairs the splash advert presenter, whose one job is fetching the ad page, with its view
 * contract.
 */
package com.talnonor.supply.xianxiaopi.splash;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public interface ADView {
    interface Presenter extends BasePresenter {
        void getADPage();
    }
    interface View extends BaseView<Presenter> {
    }
}
