/*
 * Single-method callback that receives a View through customLayout.
 */
package com.talnonor.supply.commonlibrary.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
