/*
 * Holds the parsed goods-count reply with an int code and two int counters.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of goods/goodsCount: pending and published goods counts.
 */
public class GoodNumInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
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
         * Both counters are ints, so they need no parsing, and a missing count reads 0.
         */
        private int wait_count;
        private int ing_count;

        public int getWait_count() {
            return wait_count;
        }

        public int getIng_count() {
            return ing_count;
        }
    }
}
