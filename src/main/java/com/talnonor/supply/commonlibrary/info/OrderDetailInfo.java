/*
 * Holds one parsed order. DataBean pairs an OrderBean, with the order header, goods and delivery
 * fields, with a list of GoodsBean lines, each holding format_info and goods_number.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of order/supplierInfo: an order and its goods.
 */
public class OrderDetailInfo {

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
         * Null if the reply has no order object. Check it before reading the header fields.
         */
        private OrderBean order;
        private List<GoodsBean> goods;

        public OrderBean getOrder() {
            return order;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class OrderBean {

            /**
             * An int type code. Its values are not defined here, and it reads 0 when absent.
             */
            private int order_type;
            private String order_sn;
            private String create_time;
            private String goods_img;
            private String goods_name;
            private String goods_place;
            /**
             * Quantity as text, with its unit in goods_unit. Parse it before arithmetic.
             */
            private String total_number;
            private String goods_unit;
            private String consignee;
            private String mobile;
            /**
             * The address comes as separate province, city and district names plus a detail line
             * in address. A caller joins them for display.
             */
            private String province_name;
            private String city_name;
            private String district_name;
            private String address;

            public int getOrder_type() {
                return order_type;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCreate_time() {
                return create_time;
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

            public String getTotal_number() {
                return total_number;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * One goods line of the order. Static nested, so it needs no enclosing instance.
         */
        public static class GoodsBean {

            /**
             * Kept as a raw String and not split or parsed here.
             */
            private String format_info;
            /**
             * A count as text. Parse it before summing the lines.
             */
            private String goods_number;

            public String getFormat_info() {
                return format_info;
            }

            public String getGoods_number() {
                return goods_number;
            }
        }
    }
}
