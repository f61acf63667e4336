/*
 * A fragment that only supplies its layout resource; initFragment is empty, so nothing is bound or
 * loaded.
 */
package com.talnonor.supply.xianxiaopi.product;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.xianxiaopi.R;

public class AuctionManagerFragment extends BaseFragment {

    @Override
    protected void initFragment() {



    }

    @Override
    protected int getContentView() {
        return R.layout.auction_manager_fragment_layout;
    }
}
