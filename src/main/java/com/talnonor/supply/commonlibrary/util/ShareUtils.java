/*
 * Static helpers over the private SharedPreferences file named config. Each call gets the file
 * from the Context, and each write uses commit, which saves synchronously on the calling thread.
 */
package com.talnonor.supply.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (token, user, first-install and notice flags) in one SharedPreferences file.
 */
public class ShareUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    // Clears everything stored.
    public static void deleAll(Context context) {
        // Removes every key in this file, not just one user's values.
        sp(context).edit().clear().commit();
    }
}
