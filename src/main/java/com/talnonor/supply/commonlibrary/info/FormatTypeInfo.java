package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of common/getFormatTypeList: code and msg only.
 */
public class FormatTypeInfo {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
