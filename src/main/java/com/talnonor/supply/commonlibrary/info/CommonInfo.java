package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of the plain write calls (forgetPass, saveDraft, addGoods, shiped, ...): code and msg only.
 */
public class CommonInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
