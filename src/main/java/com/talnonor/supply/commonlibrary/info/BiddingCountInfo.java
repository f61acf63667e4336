/*
 * Holds the parsed bidding-counter reply: code and msg at the top, four counters under data. With
 * no setters or constructor, the private fields are filled only by reflection, such as a JSON
 * parser.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/biddingCount: the counters of the bidding-management tab.
 */
public class BiddingCountInfo {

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
         * All four counters are Strings, so a caller must parse them before doing arithmetic. Each
         * is null when the reply omits it.
         */
        private String prize_count;
        private String bidding_count;
        private String follow_count;
        private String contract_count;

        public String getPrize_count() {
            return prize_count;
        }

        public String getBidding_count() {
            return bidding_count;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getContract_count() {
            return contract_count;
        }
    }
}
