package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/delUserSon: code and msg only.
 */
public class DeleteAccountInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
