/*
 * Shows one bidding order as three tabbed pages: order info, receipt status and payment status.
 * onCreate sets the layout and binds the views with ButterKnife before initView runs, because
 * initView uses the bound pager and tab layout. The order id comes from the "order_id" intent
 * extra and defaults to 0 when it is absent. The id is handed to every page: as an int to the
 * first two and as a string inside a map to the payment page.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BidsOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tab_orderbids)
    XTabLayout tabOrderbids;
    @BindView(R.id.vp_orderbids)
    ViewPager vpOrderbids;
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    private OrderDetailAdapter orderDetailAdapter;
    private int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bids_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        order_id = getIntent().getIntExtra("order_id",0);
        titleList.add("订单信息");
        titleList.add("收货状态");
        titleList.add("收款状态");

        fragmentList = new ArrayList<>();
        fragmentList.add(BidsOrderInfoFragment.newInstance(order_id));
        fragmentList.add(BidsOrderReceiveFragment.newInstance(order_id));
        HashMap<String,String> map = new HashMap<>();
        map.put("order_id",String.valueOf(order_id));
        fragmentList.add(FkStatusFragment.newInstance(map));
        // Titles and fragments are added in the same order, so tab i is labelled with titleList
        // entry i.
        orderDetailAdapter = new OrderDetailAdapter(getSupportFragmentManager(),fragmentList,titleList);
        vpOrderbids.setAdapter(orderDetailAdapter);
        // Runs after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        tabOrderbids.setupWithViewPager(vpOrderbids);


    }
    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
