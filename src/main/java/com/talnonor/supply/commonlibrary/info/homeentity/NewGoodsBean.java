/*
 * Holds a paged goods reply: DataBeanX gives current_page, last_page and the page's DataBean rows.
 * Each row has a goods id, image, name, price_jy, unit_jy, place and sales_num. Rows are reached
 * through getData().getData().
 */
package com.talnonor.supply.commonlibrary.info.homeentity;

import java.util.List;

/**
 * Reply of index/getGoodsList: one page of the newest goods.
 */
public class NewGoodsBean {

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

        /**
         * current_page is a String while last_page is an int, so comparing them needs a parse
         * first, for example Integer.parseInt on current_page.
         */
        private String current_page;
        private int last_page;
        private List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int goods_id;
            private String goods_img;
            private String goods_name;
            private String price_jy;
            private String unit_jy;
            private String place;
            /**
             * sales_num stays a String like the price fields, so sort or add only after parsing.
             */
            private String sales_num;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPrice_jy() {
                return price_jy;
            }

            public String getUnit_jy() {
                return unit_jy;
            }

            public String getPlace() {
                return place;
            }

            public String getSales_num() {
                return sales_num;
            }
        }
    }
}
