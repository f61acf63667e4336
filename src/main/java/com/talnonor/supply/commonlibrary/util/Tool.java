package com.talnonor.supply.commonlibrary.util;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class Tool {

    // A mainland mobile number: 11 digits starting with 13..19.
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
