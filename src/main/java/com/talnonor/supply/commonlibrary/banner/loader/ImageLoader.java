package com.talnonor.supply.commonlibrary.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app's hook that puts one banner image (whatever path the app handed in) into its view.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
