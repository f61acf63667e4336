package com.talnonor.supply.commonlibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The time string and signature every request carries. Callers call getTimestr() and then getSign()
 * in the same argument list; getSign() signs the time string handed out just before:
 * lowercase hex MD5 of (timestr + SALT).
 */
public class SignUtil {

    private static final String SALT = "xxp_supplier";

    private static volatile String timestr;

    // The current time in seconds.
    public static String getTimestr() {
        timestr = String.valueOf(System.currentTimeMillis() / 1000);
        return timestr;
    }

    public static String getSign() {
        String time = timestr;
        if (time == null) {
            time = getTimestr();
        }
        return md5(time + SALT);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
