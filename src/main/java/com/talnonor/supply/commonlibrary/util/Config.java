/*
 * String constants naming keys for user, token, rule, notice, registration and first-install
 * values, plus key and secret values; the class holds no state or logic.
 */
package com.talnonor.supply.commonlibrary.util;

public class Config {

    public static final String USER_ALL = "user_all";
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String USER_RULE = "user_rule";
    public static final String NOTICE = "notice";
    public static final String KEY = "YOUR_KEY";
    public static final String SECRET = "YOUR_SECRET";
    public static final String STATUS_REGISTER = "status_register";
    public static final String EXTRA_FIRSTINSTALL = "firstinstall";
}
