/*
 * Lets the image picker library load its images through Glide by implementing its ImageLoader
 * interface. Thumbnails are center-cropped, decoded as RGB_565 and show a default placeholder.
 * Preview images skip Glide's memory cache. clearMemoryCache empties Glide's memory cache through
 * the application instance.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.xianxiaopi.MyApplication;
import com.talnonor.supply.xianxiaopi.R;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {
    /**
     * RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory for grids of
     * thumbnails at the cost of color depth.
     */
    private RequestOptions mOptions = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.icon_image_default);
    /**
     * Skipping the memory cache keeps large preview bitmaps from filling it.
     */
    private RequestOptions mPreOptions = new RequestOptions().skipMemoryCache(true);
    /**
     * Both load methods take their context from the target ImageView, so this field is not read by
     * any method here.
     */
    private Context context ;

    public GlideLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {

        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mPreOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getInstance()).clearMemory();
    }
}
