/*
 * Uses PicAdapter unchanged: default item_upload_pic cells, host-prefixed picture paths, at most
 * max pictures shown.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;

import java.util.List;

/**
 * Pictures of the 加工资讯 section.
 */
public class JgzxPicAdapter extends PicAdapter {

    public JgzxPicAdapter(Context context, List<String> list, int max) {
        super(context, list, max);
    }
}
