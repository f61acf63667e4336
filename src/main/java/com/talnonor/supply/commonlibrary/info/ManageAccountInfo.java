/*
 * Holds one parsed page of sub-accounts. DataBeanX carries total and last_page, and each DataBean
 * in its list is one account.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of supplier/getUserList: one page of sub-accounts.
 */
public class ManageAccountInfo {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int total;
        private int last_page;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The int tid identifies an account in the list. It defaults to 0 when absent.
             */
            private int tid;
            private String user_all;
            /**
             * A String. Its content is not interpreted in this class.
             */
            private String group;

            public int getTid() {
                return tid;
            }

            public String getUser_all() {
                return user_all;
            }

            public String getGroup() {
                return group;
            }
        }
    }
}
