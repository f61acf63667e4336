/*
 * Holds the parsed login reply. Its DataBean carries the session token and the user's register
 * status, name, id and rule.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of supplier/loginApp: the session token and the user.
 */
public class LoginInfo {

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
         * The token string from the reply. It is null when login failed and data or the key is
         * absent.
         */
        private String token;
        /**
         * status_register is a String, not an int. Compare it as text.
         */
        private String status_register;
        private String user_all;
        private int user_id;
        /**
         * user_id and rule are ints and read 0 if missing.
         */
        private int rule;

        public String getToken() {
            return token;
        }

        public String getStatus_register() {
            return status_register;
        }

        public String getUser_all() {
            return user_all;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getRule() {
            return rule;
        }
    }
}
