/*
 * Holds the parsed unread-message reply with an int code and a single int count.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of msg/count: the unread message count.
 */
public class MsgUnreadCountInfo {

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
         * An int, so an absent count reads 0, the same as no unread messages.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}
