/*
 * Lets a wheel read a list: the count is the list size, items come by index, and indexOf finds an
 * item by equals.
 */
package com.talnonor.supply.commonlibrary.pickerview.adapter;

import com.talnonor.supply.commonlibrary.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside 0..size-1 yields an empty string instead of throwing; with three items,
        // getItem(3) and getItem(-1) both return "".
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
