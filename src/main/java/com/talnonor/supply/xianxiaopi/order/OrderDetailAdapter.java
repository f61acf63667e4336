/*
 * Pages a ViewPager over a fixed list of fragments, pairing each position with the title at the
 * same index. Page count comes from the fragment list alone.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pager of the detail screens: page i shows fragments.get(i) under titles.get(i).
 */
public class OrderDetailAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are kept by reference. titles needs at least as many entries as fragments,
     * because getPageTitle indexes it with every page position.
     */
    public OrderDetailAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
