// Stand-in for ImagePicker (com.lcw.library.imagepicker), a small replacement written from the app's callers:
// ImagePicker.getInstance().setTitle(..).showCamera(..).showImage(..).showVideo(..).setMaxCount(..)
// .setImageLoader(..).start(activity, requestCode) opens ImagePickerActivity for a result; that activity asks the
// system picker for images and answers with EXTRA_SELECT_IMAGES, the paths of local copies. Title, the
// camera/image/video switches and the loader have no use here: the system picker has its own screen.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static ImagePicker instance;
    private int maxCount = 1;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public ImagePicker setTitle(String title) { return this; }

    public ImagePicker showCamera(boolean showCamera) { return this; }

    public ImagePicker showImage(boolean showImage) { return this; }

    public ImagePicker showVideo(boolean showVideo) { return this; }

    public ImagePicker setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }

    public ImagePicker setImageLoader(ImageLoader imageLoader) { return this; }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
