// Stand-in for AndroidAutoSize's LogUtils (me.jessyan.autosize.utils), a small replacement written from the app's
// callers: logging through android.util.Log.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void e(String msg) { Log.e(TAG, msg); }
}
