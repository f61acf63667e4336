/*
 * Passes the list and the maximum count straight to PicAdapter and adds no behaviour of its own.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;

import java.util.List;

/**
 * Pictures of the 物流说明 section.
 */
public class WlsmPicAdapter extends PicAdapter {

    public WlsmPicAdapter(Context context, List<String> list, int max) {
        super(context, list, max);
    }
}
