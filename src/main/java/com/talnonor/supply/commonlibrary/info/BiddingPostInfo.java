/*
 * Holds the parsed reply of a bid submission: code and msg as Strings, and under data two text
 * values, security and ubid.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/biddingPost: ubid is the new bid's id as text.
 */
public class BiddingPostInfo {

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

        private String security;
        /**
         * ubid is a String, so parse it before using it as a number. It is null if the reply left
         * it out.
         */
        private String ubid;

        public String getSecurity() {
            return security;
        }

        public String getUbid() {
            return ubid;
        }
    }
}
