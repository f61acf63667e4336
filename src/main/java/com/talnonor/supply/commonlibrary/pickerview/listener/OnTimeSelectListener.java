/*
 * Callback given a java.util.Date together with a View, in that order.
 */
package com.talnonor.supply.commonlibrary.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
