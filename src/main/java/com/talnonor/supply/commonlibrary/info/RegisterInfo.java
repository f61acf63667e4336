/*
 * Holds the register reply: an int code, a message and a DataBean whose only field is the token,
 * read as getData().getToken() once getData() is known to be non-null.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/registerApp: the new session token.
 */
public class RegisterInfo {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
