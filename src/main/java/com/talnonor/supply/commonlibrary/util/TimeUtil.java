package com.talnonor.supply.commonlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times in milliseconds, for the count-downs to a bid's opening time.
 */
public class TimeUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    // Now, in ms.
    public static long getTime() {
        return System.currentTimeMillis();
    }

    // A server date text ("yyyy-MM-dd HH:mm:ss", or shorter) in ms; 0 when it is not a date.
    public static long getLongTime(String time) {
        if (time == null) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e) {
                // try the next, shorter form
            }
        }
        return 0;
    }
}
