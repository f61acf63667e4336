/*
 * Uses PicAdapter unchanged: default item_upload_pic cells, host-prefixed picture paths, and at
 * most max pictures shown.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;

import java.util.List;

/**
 * Pictures of the 产品详情 section.
 */
public class GoodDetailPicAdapter extends PicAdapter {

    public GoodDetailPicAdapter(Context context, List<String> list, int max) {
        super(context, list, max);
    }
}
