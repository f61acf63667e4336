package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of common/getVersion: code and msg only.
 */
public class VersionBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
