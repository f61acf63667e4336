// Stand-in for JPush's Logger (cn.jpush.android.helper), a small replacement written from the app's callers.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
}
