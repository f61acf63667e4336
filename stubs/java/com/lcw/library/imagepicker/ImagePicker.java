// Stand-in for ImagePicker (com.lcw.library.imagepicker), a small replacement written from the app's callers:
// ImagePicker.getInstance().setTitle(..).showCamera(..).showImage(..).showVideo(..).setMaxCount(..)
// .setImageLoader(..).start(activity, requestCode) opens the system picker (ACTION_GET_CONTENT, image/*,
// several at once when maxCount > 1) for a result. Title, camera/image/video switches and the loader are kept
// but the system picker has its own screen. NOTE: the system picker answers with content Uris (getData /
// getClipData), not file paths, so the stand-in cannot itself fill EXTRA_SELECT_IMAGES ("selectItems"), the
// ArrayList<String> of paths the callers read; a result carrying that extra (e.g. set by a test) reaches them as is.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static ImagePicker instance;
    private String title;
    private boolean showCamera, showImage = true, showVideo;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public ImagePicker setTitle(String title) { this.title = title; return this; }

    public ImagePicker showCamera(boolean showCamera) { this.showCamera = showCamera; return this; }

    public ImagePicker showImage(boolean showImage) { this.showImage = showImage; return this; }

    public ImagePicker showVideo(boolean showVideo) { this.showVideo = showVideo; return this; }

    public ImagePicker setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }

    public ImagePicker setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; return this; }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
