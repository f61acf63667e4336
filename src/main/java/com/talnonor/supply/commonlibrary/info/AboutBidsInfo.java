package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/biddingList (getBiddingListK): code and msg only.
 */
public class AboutBidsInfo {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
