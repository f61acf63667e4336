package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/uploadImg: code and msg only.
 */
public class UpLoadIconInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
