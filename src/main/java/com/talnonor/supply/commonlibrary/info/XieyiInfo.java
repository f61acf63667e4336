/*
 * Holds the agreement reply: an int code and a message, plus a DataBean with vip, docUrl and
 * docId. All three are strings, read through getters only.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/create: the supply agreement.
 */
public class XieyiInfo {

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

        private String vip;
        private String docUrl;
        private String docId;

        public String getVip() {
            return vip;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public String getDocId() {
            return docId;
        }
    }
}
