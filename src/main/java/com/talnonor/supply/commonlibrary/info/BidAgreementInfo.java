/*
 * Gson model of an agreement reply whose data holds one content string; a missing data object
 * leaves getData() null.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/agreement: the agreement text.
 */
public class BidAgreementInfo {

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

        private String content;

        public String getContent() {
            return content;
        }
    }
}
