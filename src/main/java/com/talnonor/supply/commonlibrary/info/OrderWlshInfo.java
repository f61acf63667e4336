/*
 * Holds the parsed entries of an order, each with a time, content, reply and image list, all
 * nested at data.data.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of aftersale/index: the after-sale entries of an order.
 */
public class OrderWlshInfo {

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

    /**
     * Holds only the list, with no total or last_page, so this reply carries no paging
     * information.
     */
    public static class DataBean {

        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * Each entry is a DataBeanX here, the reverse of list replies whose page wrapper is
         * DataBeanX.
         */
        public static class DataBeanX {

            private String add_time;
            private String content;
            private String reply;
            private List<String> images;

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getReply() {
                return reply;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
