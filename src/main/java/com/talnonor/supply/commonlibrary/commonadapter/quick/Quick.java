/*
 * Loads an image from a URL into an ImageView through Glide; every caller shares one instance.
 */
package com.talnonor.supply.commonlibrary.commonadapter.quick;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 类说明：图片加载（Glide）
 */
public class Quick {

    private static final Quick INSTANCE = new Quick();

    public static Quick get() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView imageView) {
        // Glide ties the request to the given context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
