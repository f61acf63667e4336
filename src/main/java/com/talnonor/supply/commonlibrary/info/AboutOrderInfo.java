/*
 * Gson model of one page of orders: code and msg, then data with total, last_page and the order
 * list. Gson fills the fields by their exact names, since no annotations rename them, so each
 * field name must match its JSON key as written. A key missing from the reply leaves an int at 0
 * and a String, or the list, at null, and the getters hand back those defaults.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of order/supplierList: one page of the supplier's orders.
 */
public class AboutOrderInfo {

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

        private int total;
        private int last_page;
        /**
         * Null if the reply has no order list, so callers check before iterating.
         */
        private List<Order> data;

        public int getTotal() {
            return total;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<Order> getData() {
            return data;
        }

        public static class Order {

            private int order_id;
            private String order_sn;
            private int order_type;
            private int order_status;
            private int is_after;
            private String goods_img;
            private String goods_name;
            private String goods_place;
            /**
             * Kept as a String, so the amount stays exactly as the server sent it, with no
             * floating-point rounding.
             */
            private String supplier_amount;
            private String contract_sn;
            /**
             * Read under the key names as written here; renaming either field stops Gson from
             * filling it.
             */
            private String contral_time;
            private String contral_msg;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getOrder_type() {
                return order_type;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getIs_after() {
                return is_after;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_place() {
                return goods_place;
            }

            public String getSupplier_amount() {
                return supplier_amount;
            }

            public String getContract_sn() {
                return contract_sn;
            }

            public String getContral_time() {
                return contral_time;
            }

            public String getContral_msg() {
                return contral_msg;
            }
        }
    }
}
