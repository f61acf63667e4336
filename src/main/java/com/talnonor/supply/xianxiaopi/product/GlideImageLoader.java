/*
 * Lets the banner's ImageLoader draw its images with Glide, passing whatever path object it
 * receives straight to load.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
