/*
 * Holds the contract-page reply: a String code and message, plus a DataBean with an int status and
 * the docUrl string, read as getData().getDocUrl().
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/getContract: the contract page.
 */
public class ViewContractInfo {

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

        private int status;
        private String docUrl;

        public int getStatus() {
            return status;
        }

        public String getDocUrl() {
            return docUrl;
        }
    }
}
