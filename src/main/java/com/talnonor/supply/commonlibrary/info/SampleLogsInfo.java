/*
 * Holds a paged reply in two layers: DataBeanX carries last_page and the page's list of DataBean
 * rows, each with an id, goods name, user_all and create_time. Reach a row as
 * getData().getData().get(i); the outer getData returns DataBeanX and the inner one returns the
 * row list.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of sample/logs: one page of sample requests.
 */
public class SampleLogsInfo {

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
            private String goods_name;
            private String user_all;
            /**
             * create_time stays a String; no date parsing happens here.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getUser_all() {
                return user_all;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
