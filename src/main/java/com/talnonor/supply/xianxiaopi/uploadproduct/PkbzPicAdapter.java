/*
 * Picture grid of the 包装标准 section: PicAdapter as it is, with no cell layout passed.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;

import java.util.List;

/**
 * Pictures of the 包装标准 section.
 */
public class PkbzPicAdapter extends PicAdapter {

    public PkbzPicAdapter(Context context, List<String> list, int max) {
        super(context, list, max);
    }
}
