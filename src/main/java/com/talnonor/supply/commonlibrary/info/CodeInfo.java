package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/mobileCode: code and msg only.
 */
public class CodeInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
