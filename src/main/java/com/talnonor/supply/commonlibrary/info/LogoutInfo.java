package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/logout: code and msg only.
 */
public class LogoutInfo {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
