/*
 * Gson model of a certification reply: code and msg, then data with the image, registration
 * status, person and key types, company and name. A field missing from the JSON leaves its int at
 * 0 or its String at null.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/getAuthentication: the supplier's certification state and details.
 */
public class AuthInfo {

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

        private String img;
        /**
         * A String, so callers compare it as text.
         */
        private String status_register;
        private String bsort;
        private int type_person;
        private String company;
        private String name;
        private int type_key;

        public String getImg() {
            return img;
        }

        public String getStatus_register() {
            return status_register;
        }

        public String getBsort() {
            return bsort;
        }

        public int getType_person() {
            return type_person;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public int getType_key() {
            return type_key;
        }
    }
}
