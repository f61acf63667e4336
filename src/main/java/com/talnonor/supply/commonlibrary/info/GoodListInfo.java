/*
 * Holds one parsed page of goods. DataBeanX carries total and last_page and wraps the item list,
 * and each DataBean describes one product with its image, price, unit, place, sales and flags.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of goods/getGoodsList: one page of goods.
 */
public class GoodListInfo {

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
         * total counts goods over every page, while last_page bounds paging. Both are ints and
         * read 0 when absent.
         */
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
             * goods_id is the int key for one product. It defaults to 0 if the reply lacks it.
             */
            private int goods_id;
            private String goods_img;
            private String goods_name;
            /**
             * price_jy and unit_jy are Strings kept as sent. Parse the price before arithmetic.
             */
            private String price_jy;
            private String unit_jy;
            private String place;
            private String sales_num;
            /**
             * send_type, is_adavnce and is_new are int codes whose values are not defined here.
             * Each reads 0 when absent.
             */
            private int send_type;
            /**
             * The spelling is_adavnce must stay as it is, because without a name annotation the
             * field name is the key a reflection parser matches.
             */
            private int is_adavnce;
            private int is_new;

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

            public int getSend_type() {
                return send_type;
            }

            public int getIs_adavnce() {
                return is_adavnce;
            }

            public int getIs_new() {
                return is_new;
            }
        }
    }
}
