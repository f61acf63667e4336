/*
 * Holds the parsed signing reply, whose only payload is signUrl under data.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/signContract: the page to sign on.
 */
public class BidsSignInfo {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * camelCase, unlike the snake_case fields elsewhere. Without a name annotation, the field
         * name itself is the key a reflection parser matches.
         */
        private String signUrl;

        public String getSignUrl() {
            return signUrl;
        }
    }
}
