package com.talnonor.supply.commonlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a server time stamp into a date text.
 */
public class TimeGMTUtile {

    // A stamp in seconds (or ms) becomes "yyyy-MM-dd HH:mm:ss"; text that is no number is returned as it is.
    public static String stampToDate(String stamp) {
        long time;
        try {
            time = Long.parseLong(stamp.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return stamp;
        }
        if (time < 100000000000L) {
            time = time * 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
