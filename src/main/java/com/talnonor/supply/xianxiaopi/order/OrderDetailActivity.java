/*
 * Hosts an order's detail screen as four swipeable tabs: order info, production status, payment
 * status, and logistics/after-sale. The order id comes from the launching intent and is passed to
 * every tab, as a string map for the first three and as an int for the last. A reference to the
 * production-status tab is kept so activity results can be forwarded to it. The screen opens on
 * that tab when launched with is_from_order set.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_order)
    XTabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager viewPager;
    /**
     * Defaults to 0 when the intent carries no order_id extra.
     */
    private int order_id;
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    private OrderDetailAdapter orderDetailAdapter;
    private HashMap<String, String> datas;
    private boolean isFromOrder;
    private CpStatusFragment cpStatusFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        //订单详情
        initData();
    }

    @OnClick({R.id.rl_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initData() {
        isFromOrder=getIntent().getBooleanExtra("is_from_order",false);
        order_id = getIntent().getIntExtra("order_id", 0);
        datas = new HashMap<>();
        // Stored as a string because the tab fragments take a String map; FkStatusFragment parses
        // it back into an int.
        datas.put("order_id", order_id + "");
        // Titles are added in the same order as the fragments below, so tab index i labels
        // fragment i.
        titleList.add("订单信息");
        titleList.add("出品状态");
        titleList.add("付款状态");
        titleList.add("物流售后");
        fragmentList = new ArrayList<>();
        // Kept in a field because onActivityResult forwards results to this tab.
        cpStatusFragment= CpStatusFragment.newInstance(datas);
        fragmentList.add(OrderInfoFragment.newInstance(datas));
        fragmentList.add(cpStatusFragment);
        fragmentList.add(FkStatusFragment.newInstance(datas));
        fragmentList.add(WlshFragment.newInstance(order_id));
        orderDetailAdapter = new OrderDetailAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(orderDetailAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if(isFromOrder){
            // Index 1 is the production-status tab, matching the second title and the second
            // fragment.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results of requests started by a fragment are delivered to it by the superclass. Of the
        // rest, only RESULT_OK results are passed on, always to the production-status tab whatever
        // the request code; all other results are dropped here.
        super.onActivityResult(requestCode, resultCode, data);
        if((requestCode >> 16) != 0){
            return;
        }
        if(resultCode==RESULT_OK){
            CpStatusFragment target = cpStatusFragment;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if(fragments != null){
                for(Fragment fragment : fragments){
                    if(fragment instanceof CpStatusFragment){
                        target = (CpStatusFragment) fragment;
                    }
                }
            }
            target.onActivityResult(requestCode,resultCode,data);
        }

    }
}
