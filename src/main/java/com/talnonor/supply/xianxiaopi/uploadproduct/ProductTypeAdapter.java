/*
 * Pages a ViewPager over category fragments, taking each page's title from titleList at the same
 * position. The page count comes from fragmentList alone.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One category page per top-level category, titled with its name.
 */
public class ProductTypeAdapter extends FragmentPagerAdapter {

    private ArrayList<ProductTypeFragment> fragmentList;
    private ArrayList<String> titleList;

    /**
     * Lists kept by reference; titleList needs an entry for every fragment position, or
     * getPageTitle fails.
     */
    public ProductTypeAdapter(FragmentManager fm, ArrayList<ProductTypeFragment> fragmentList, ArrayList<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
