/*
 * Callback receiving three ints, in the order options1, option2, options3.
 */
package com.talnonor.supply.commonlibrary.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
