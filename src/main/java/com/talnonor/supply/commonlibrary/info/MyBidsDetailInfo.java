/*
 * Holds the parsed detail of one bid. Its DataBean carries goods, price, quantity and contact
 * fields, the bid's status and payment flags, the bond and payment amounts, and a linked order_id.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of bidding/userBiddingInfo: one of the supplier's bids.
 */
public class MyBidsDetailInfo {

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

        private String goods_name;
        /**
         * level, price, unit, number and total are all Strings. Parse the numeric ones before
         * arithmetic.
         */
        private String level;
        private String price;
        private String unit;
        private String number;
        private String total;
        private String introduce;
        private String buyPhone;
        /**
         * May be null rather than empty. Check it before use.
         */
        private List<String> introduce_img_arr;
        /**
         * status, is_pay and is_refund are int codes with values not defined here. Each reads 0
         * when the key is absent.
         */
        private int status;
        private int is_pay;
        private int is_refund;
        /**
         * bond, pay_money and refund_money are money values kept as text. Parse them as decimals.
         */
        private String bond;
        private String pay_money;
        private String refund_money;
        private String address;
        /**
         * An int that reads 0 when absent, so a caller cannot tell "no order" from a missing key.
         */
        private int order_id;

        public String getGoods_name() {
            return goods_name;
        }

        public String getLevel() {
            return level;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getNumber() {
            return number;
        }

        public String getTotal() {
            return total;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getBuyPhone() {
            return buyPhone;
        }

        public List<String> getIntroduce_img_arr() {
            return introduce_img_arr;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public String getBond() {
            return bond;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public String getAddress() {
            return address;
        }

        public int getOrder_id() {
            return order_id;
        }
    }
}
