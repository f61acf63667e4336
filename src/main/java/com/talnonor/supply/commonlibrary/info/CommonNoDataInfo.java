package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/collectPost and biddingorder/deliverGoods: code and msg only.
 */
public class CommonNoDataInfo {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
