/*
 * Holds one parsed page of product drafts. DataBeanX carries total and last_page and wraps the
 * list, so drafts sit at data.data.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of goods/getDraftList: one page of product drafts.
 */
public class DraftListInfo {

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
             * An int id, so a missing value reads 0. That lets a caller pass 0 onward as if it
             * were a real draft.
             */
            private int draft_id;
            private String goods_name;
            private String type_name;
            /**
             * Kept as the raw String from the reply, with no date parsing done here.
             */
            private String update_time;

            public int getDraft_id() {
                return draft_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getType_name() {
                return type_name;
            }

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
