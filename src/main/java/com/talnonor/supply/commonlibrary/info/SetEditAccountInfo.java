package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/setEditUserSon: code and msg only.
 */
public class SetEditAccountInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
