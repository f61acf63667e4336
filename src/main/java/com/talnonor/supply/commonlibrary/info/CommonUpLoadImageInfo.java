package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of common/upload: the stored paths of the uploaded images.
 */
public class CommonUpLoadImageInfo {

    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
