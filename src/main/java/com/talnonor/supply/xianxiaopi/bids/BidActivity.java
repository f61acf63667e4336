package com.talnonor.supply.xianxiaopi.bids;

import android.os.Bundle;
import android.view.View;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.home.BidFragment;

/**
 * "My bids" screen opened from the main shell's bid tab: hosts BidFragment with the user's
 * bidding list (type 0, all statuses).
 */
public class BidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        findViewById(R.id.bid_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartFragmentReplace(R.id.bid_frame_layout, BidFragment.getInstance(0));
    }
}
