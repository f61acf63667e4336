/*
 * Holds a paged contract reply: DataBeanX gives last_page and the page's DataBean rows. Each row
 * is one contract with its id, contract_sn, contract_time, bidding_name, price, user_all and
 * order_id. Rows are reached as getData().getData().
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of bidding/contract: one page of contracts.
 */
public class TobeSginedAgreementInfo {

    private String code;
    private String msg;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String contract_sn;
            private String contract_time;
            private String bidding_name;
            /**
             * price stays a String, exactly as the reply wrote it; parse it before doing any
             * arithmetic.
             */
            private String price;
            private String user_all;
            /**
             * order_id is an int separate from the row id, so a row links to an order through this
             * field, not through getId.
             */
            private int order_id;

            public int getId() {
                return id;
            }

            public String getContract_sn() {
                return contract_sn;
            }

            public String getContract_time() {
                return contract_time;
            }

            public String getBidding_name() {
                return bidding_name;
            }

            public String getPrice() {
                return price;
            }

            public String getUser_all() {
                return user_all;
            }

            public int getOrder_id() {
                return order_id;
            }
        }
    }
}
