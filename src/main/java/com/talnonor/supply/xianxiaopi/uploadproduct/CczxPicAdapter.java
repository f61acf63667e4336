/*
 * Uses PicAdapter unchanged: default item_upload_pic cells, host-prefixed picture paths, at most
 * max pictures shown.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;

import java.util.List;

/**
 * Pictures of the 存储资讯 section.
 */
public class CczxPicAdapter extends PicAdapter {

    public CczxPicAdapter(Context context, List<String> list, int max) {
        super(context, list, max);
    }
}
