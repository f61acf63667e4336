/*
 * Holds one parsed page of bidding projects. The outer data is DataBeanX, which holds the paging
 * value and the item list, so items sit at data.data. Each item is a DataBean. CollectListInfo
 * extends this class unchanged, so any field change here alters both replies.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of bidding/biddingList and bidding/buyBiddingList: one page of bidding projects.
 */
public class BuyBidsListInfo {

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

    /**
     * The X suffix only keeps this page wrapper's name apart from the item class DataBean nested
     * inside it.
     */
    public static class DataBeanX {

        /**
         * The last page number of the listing. It reads 0 if absent, so a paging loop should not
         * rely on it alone to stop.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One project in the page. Static nested, so it can be created without a DataBeanX
         * instance.
         */
        public static class DataBean {

            /**
             * bid and project_id are separate int identifiers. Both default to 0 when missing.
             */
            private int bid;
            private int project_id;
            private List<String> goods_img_list;
            private String bidding_name;
            /**
             * Province, city and area arrive as separate Strings. A caller joins them for display.
             */
            private String province;
            private String city;
            private String area;
            private String open_time;
            /**
             * need_number, count_num and count_total are text. Parse them before arithmetic.
             */
            private String need_number;
            private String count_num;
            private String count_total;
            private String unit;
            /**
             * status and collect are int codes whose values are not defined in this class. An
             * absent key gives 0.
             */
            private int status;
            private int collect;

            public int getBid() {
                return bid;
            }

            public int getProject_id() {
                return project_id;
            }

            public List<String> getGoods_img_list() {
                return goods_img_list;
            }

            public String getBidding_name() {
                return bidding_name;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getNeed_number() {
                return need_number;
            }

            public String getCount_num() {
                return count_num;
            }

            public String getCount_total() {
                return count_total;
            }

            public String getUnit() {
                return unit;
            }

            public int getStatus() {
                return status;
            }

            public int getCollect() {
                return collect;
            }
        }
    }
}
