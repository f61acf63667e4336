/*
 * Shows one product's detail as swipeable tabs. The goods id and select type come from the
 * launching Intent, and each tab fragment is built from them. A third tab is added only when
 * select type is 2. The title list and fragment list go to an OrderDetailAdapter on the ViewPager,
 * and the tab strip is then linked to that pager.
 */
package com.talnonor.supply.xianxiaopi.product;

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
import com.talnonor.supply.xianxiaopi.order.OrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_product)
    XTabLayout tabLayout;
    @BindView(R.id.vp_product)
    ViewPager viewPager;

    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    private OrderDetailAdapter orderDetailAdapter;
    private int select_type;
    private int goodsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this, this);
        initData();

    }

    @OnClick(R.id.rl_back)
    void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initData() {
        // Both extras default to 0 when missing, so a launch without them shows only two tabs.
        goodsId = getIntent().getIntExtra("goods_id", 0);
        select_type = getIntent().getIntExtra("select_type", 0);
        titleList.add("产品信息");
        titleList.add("出品流程");
        titleList.add("购买评价");

        fragmentList = new ArrayList<>();
        fragmentList.add(ProductInfoFragment.newInstance(goodsId, select_type));
        fragmentList.add(CpProductFragment.newInstance(goodsId, select_type));
        if(select_type == 2){
            fragmentList.add(BuyPjFragment.newInstance(goodsId));
        }else {
            // Index 2 is the third title. Removing it keeps titleList one-to-one with
            // fragmentList: select_type 1 gives two titles and two fragments, while select_type 2
            // gives three of each.
            titleList.remove(2);
        }
        orderDetailAdapter = new OrderDetailAdapter(getSupportFragmentManager(), fragmentList,
                titleList);
        viewPager.setAdapter(orderDetailAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

}
