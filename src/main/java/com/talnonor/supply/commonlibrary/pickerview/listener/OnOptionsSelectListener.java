/*
 * Like OnOptionsSelectChangeListener's three ints, but it also receives a View.
 */
package com.talnonor.supply.commonlibrary.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener{
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
