/*
 * Shows contracts in two swipeable tabs, each a TobeSignedAgreementFragment built with a different
 * code, and closes when the back area is tapped.
 */
package com.talnonor.supply.xianxiaopi.bids;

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
import com.talnonor.supply.xianxiaopi.order.OrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同
 */
public class BidsAgreementActivity extends BaseActivity {

    @BindView(R.id.tab_agreement)
    XTabLayout tabAgreement;
    @BindView(R.id.vp_agreement)
    ViewPager vpAgreement;

    private ArrayList<Fragment> fragmentList;
    private OrderDetailAdapter orderDetailAdapter;
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bids_agreement);
        // Binding must come after setContentView so the bound views exist, and before initView,
        // which uses them.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * titleList and fragmentList are filled in the same order, so each title's index matches its
     * fragment. Both lists go to OrderDetailAdapter, and the tab bar is linked to the pager only
     * after the adapter is set.
     */
    private void initView() {
        titleList.add("待签订合同");
        titleList.add("已签订合同");


        fragmentList = new ArrayList<>();
        fragmentList.add(TobeSignedAgreementFragment.newInstance(50));//待签订合同
        fragmentList.add(TobeSignedAgreementFragment.newInstance(60));//已签订合同

        orderDetailAdapter = new OrderDetailAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpAgreement.setAdapter(orderDetailAdapter);
        tabAgreement.setupWithViewPager(vpAgreement);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
