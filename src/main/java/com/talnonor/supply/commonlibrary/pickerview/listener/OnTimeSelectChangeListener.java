/*
 * Callback given one java.util.Date and, unlike OnTimeSelectListener, no View.
 */
package com.talnonor.supply.commonlibrary.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
