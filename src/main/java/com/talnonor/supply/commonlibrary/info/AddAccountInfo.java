package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/addUserSon: code and msg only.
 */
public class AddAccountInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
