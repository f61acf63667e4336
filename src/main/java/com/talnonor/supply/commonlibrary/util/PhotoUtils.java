/*
 * One shared instance keeps the callback and file name between photoDialogShow and the host's
 * onActivityResult, so only one pick can be pending and a newer call replaces the older callback.
 * A camera result arrives as a bitmap in the intent extras and is written as JPEG. An album result
 * is a content Uri whose bytes are copied unchanged. Either way the file is imageFileName under
 * Constant.ACCOUNT_DIR, overwritten each time.
 */
package com.talnonor.supply.commonlibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.talnonor.supply.commonlibrary.http.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture: a dialog offers camera or album, the chosen app is started for a result, and the
 * result (forwarded by the host through onActivityResult) is saved as a local file whose path goes
 * to the callback of the last photoDialogShow.
 */
public class PhotoUtils {

    /**
     * Request codes; the host must pass its onActivityResult arguments on unchanged for these to
     * match.
     */
    public static final int ALBUM = 0;
    public static final int CAMERA = 1;

    /**
     * Created on the first getInstance call, without locking.
     */
    private static PhotoUtils instance;

    private PhotoCallBack photoCallBack;
    private String imageFileName;

    public static PhotoUtils getInstance() {
        if (instance == null) {
            instance = new PhotoUtils();
        }
        return instance;
    }

    public void photoDialogShow(final Activity activity, String imageFileName, PhotoCallBack photoCallBack) {
        this.imageFileName = imageFileName;
        this.photoCallBack = photoCallBack;
        DialogUtils.uploadImageDialog(activity, new DialogUtils.SelectListener() {
            @Override
            public void select(View v) {
                // The dialog's two choices are told apart by the view tag; any tag other than this
                // one opens the album.
                if ("拍照".equals(v.getTag())) {
                    // Without EXTRA_OUTPUT the camera hands back its picture in the result.
                    activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    activity.startActivityForResult(intent, ALBUM);
                }
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A result with an unrelated request code, or with no pick pending, is left alone.
        if (photoCallBack == null || (requestCode != ALBUM && requestCode != CAMERA)) {
            return;
        }
        PhotoCallBack callBack = photoCallBack;
        // Cleared before any work, so each pick reports once, as success or failure, and a
        // repeated result is ignored.
        photoCallBack = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callBack.onFailListener();
            return;
        }
        File file = new File(Constant.ACCOUNT_DIR, imageFileName);
        try {
            // Creates missing parent directories; an existing file of the same name is
            // overwritten.
            file.getParentFile().mkdirs();
            if (requestCode == CAMERA) {
                // Without EXTRA_OUTPUT the camera returns a small bitmap under the extra "data";
                // if that extra is missing, the RuntimeException this causes is caught below and
                // reported as failure.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } else {
                Uri uri = data.getData();
                // try-with-resources closes both streams even when the copy fails.
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException also covers a null Uri, a null stream from the resolver or missing
            // extras; each of these ends in onFailListener.
            LogUtil.e("PhotoUtils: " + e);
            callBack.onFailListener();
            return;
        }
        callBack.onSuccessListener(file.getAbsolutePath());
    }

    public interface PhotoCallBack {
        void onSuccessListener(String path);

        void onFailListener();
    }
}
