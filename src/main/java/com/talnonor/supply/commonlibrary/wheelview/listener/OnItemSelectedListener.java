/*
 * Callback that receives the index of the newly selected item.
 */
package com.talnonor.supply.commonlibrary.wheelview.listener;

/**
 * @info: 条目选中监听
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
