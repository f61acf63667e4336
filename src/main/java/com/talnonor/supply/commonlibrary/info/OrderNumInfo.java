/*
 * Holds the parsed order-counter reply, with a String code and a DataBean of counters.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of order/supplierCount: the order counters.
 */
public class OrderNumInfo {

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
         * Four counters are Strings and need parsing, but sample is an int, so the five cannot be
         * handled by one code path without conversion.
         */
        private String new_wholesale;
        private String bidding;
        private String contraled;
        private String shipped;
        private int sample;

        public String getNew_wholesale() {
            return new_wholesale;
        }

        public String getBidding() {
            return bidding;
        }

        public String getContraled() {
            return contraled;
        }

        public String getShipped() {
            return shipped;
        }

        public int getSample() {
            return sample;
        }
    }
}
