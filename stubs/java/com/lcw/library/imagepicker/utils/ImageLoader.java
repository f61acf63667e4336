// Stand-in for ImagePicker's ImageLoader (com.lcw.library.imagepicker.utils), a small replacement written from the
// app's callers: how a picker would draw thumbnails and previews. The stand-in ImagePicker takes it but, since the
// system picker draws its own, never calls it.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
