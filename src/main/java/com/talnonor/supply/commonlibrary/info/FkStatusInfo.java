/*
 * Holds a parsed payment log. DataBean pairs an OrderBean, which holds only goods_amount, with a
 * list of PayLogBean entries, one per payment.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of paylog/supplierLogs: an order's amount and its payments.
 */
public class FkStatusInfo {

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
         * Null when the reply has no order object. Check it before calling getGoods_amount.
         */
        private OrderBean order;
        private List<PayLogBean> pay_logs;

        public OrderBean getOrder() {
            return order;
        }

        public List<PayLogBean> getPay_logs() {
            return pay_logs;
        }

        public static class OrderBean {

            /**
             * Money as text. Parse it as a decimal before comparing with the sum of the payment
             * amounts.
             */
            private String goods_amount;

            public String getGoods_amount() {
                return goods_amount;
            }
        }

        public static class PayLogBean {

            private String pay_time;
            private String pay_amount;
            /**
             * Every payment field here is a String, including pay_status, which
             * BidsOrderDetailInfo.PayArrBean types as int.
             */
            private String pay_status;
            private String pay_name;
            private String pay_cert_admin;

            public String getPay_time() {
                return pay_time;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public String getPay_status() {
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
