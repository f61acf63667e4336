/*
 * Holds a paged bid-list reply: DataBeanX gives last_page and the page's DataBean rows. Each row
 * has an id, open_time, an int status, a list of goods image strings, the bidding and goods names,
 * total and level.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of bidding/userBiddingList: one page of the supplier's bids.
 */
public class UserBiddingListInfo {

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
            private String open_time;
            /**
             * status is an int here, while total and level stay strings, so only status can be
             * switched on directly.
             */
            private int status;
            /**
             * goods_img_list holds one string per image and may contain any number of them.
             */
            private List<String> goods_img_list;
            private String bidding_name;
            private String goods_name;
            private String total;
            private String level;

            public int getId() {
                return id;
            }

            public String getOpen_time() {
                return open_time;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getGoods_img_list() {
                return goods_img_list;
            }

            public String getBidding_name() {
                return bidding_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getTotal() {
                return total;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
