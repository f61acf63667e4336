/*
 * Holds one sample reply: a String code and message, plus a DataBean with the goods name, contact,
 * mobile, address and status, all strings and exposed through getters only.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of sample/info: one sample request.
 */
public class SampleDetail {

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

        private String goods_name;
        private String contact;
        private String mobile;
        private String address;
        /**
         * status is a String here, so compare it as text rather than as a number.
         */
        private String status;

        public String getGoods_name() {
            return goods_name;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }
    }
}
