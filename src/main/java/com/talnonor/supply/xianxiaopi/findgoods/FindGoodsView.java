/*
 * Defines the find-goods contract: a View that receives results through BaseView, and a Presenter
 * with the area, category and goods-list requests.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

public class FindGoodsView {

    public interface View extends BaseView<Presenter> {
    }


    public interface Presenter extends BasePresenter {


        /**
         * The int is forwarded unchanged as the area request's type argument.
         */
        void getProductArea(int type);

        void getGoodsCategory();
        void getGoodsListFind(GoodsListArgs args,int page, int limit);

    }
}
