/*
 * Holds the parsed reply for a single sub-account, with an int code and a DataBean of account
 * fields.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/getEditUserSon: one sub-account.
 */
public class EditAccountInfo {

    /**
     * An int here, while some other replies keep code as a String. Compare it as a number.
     */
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

        private String user_all;
        private String group;
        /**
         * An int, defaulting to 0 if absent. LoginInfo.DataBean carries a field of the same name
         * and type.
         */
        private int rule;

        public String getUser_all() {
            return user_all;
        }

        public String getGroup() {
            return group;
        }

        public int getRule() {
            return rule;
        }
    }
}
