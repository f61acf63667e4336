/*
 * Holds one parsed bidding order. DataBean carries the order's goods, delivery and amount fields,
 * and PayArrBean carries one entry per payment in pay_arr. Every class has only getters, so values
 * arrive through reflection and an absent key leaves its field at the Java default: 0 for an int,
 * null for a String or List.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of Biddingorder/orderInfo: a bidding order with its payments.
 */
public class BidsOrderDetailInfo {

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

        /**
         * An int, so an absent order_id reads as 0, not null. A caller cannot tell a missing id
         * from id 0.
         */
        private int order_id;
        private String order_sn;
        private String create_time;
        /**
         * May be null as well as empty. Check it before iterating or indexing.
         */
        private List<String> introduce_img_arr;
        /**
         * An int status code. Its meanings are not defined in this class.
         */
        private int order_status;
        private String goods_place;
        private String goods_name;
        /**
         * Quantity kept as text next to its unit in goods_unit. Parse it before comparing or
         * summing.
         */
        private String total_number;
        private String goods_unit;
        private String contacts;
        private String mobile;
        private String address;
        private String receive_time;
        /**
         * price and supplier_amount are Strings, so use decimal parsing, not float arithmetic,
         * when adding money.
         */
        private String price;
        private String supplier_amount;
        private String order_file;
        /**
         * One PayArrBean per payment. The list is null if the reply omits pay_arr.
         */
        private List<PayArrBean> pay_arr;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getIntroduce_img_arr() {
            return introduce_img_arr;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getGoods_place() {
            return goods_place;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getTotal_number() {
            return total_number;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getPrice() {
            return price;
        }

        public String getSupplier_amount() {
            return supplier_amount;
        }

        public String getOrder_file() {
            return order_file;
        }

        public List<PayArrBean> getPay_arr() {
            return pay_arr;
        }

        /**
         * A static nested class, so a parser can create it without an enclosing DataBean instance.
         */
        public static class PayArrBean {

            private String pay_time;
            private String pay_amount;
            /**
             * An int here, while the payment entry in FkStatusInfo keeps pay_status as a String.
             * The two cannot be compared without a conversion.
             */
            private int pay_status;
            private String pay_name;
            private String pay_cert_admin;

            public String getPay_time() {
                return pay_time;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public int getPay_status() {
                return pay_status;
            }

            public String getPay_name() {
                return pay_name;
            }

            public String getPay_cert_admin() {
                return pay_cert_admin;
            }
        }
    }
}
