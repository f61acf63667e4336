/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it is logged.
 */
package com.talnonor.supply.commonlibrary.util;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class LogUtil {

    private static final String TAG = "xianxiaopi";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
