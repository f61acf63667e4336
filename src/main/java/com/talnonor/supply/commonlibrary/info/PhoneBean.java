/*
 * Holds only a data object with one phone String. There is no code or msg, so a failed reply shows
 * up only as a null data or phone.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Answer of bidding/buyPhone: the buyer's phone.
 */
public class PhoneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
