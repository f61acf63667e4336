/*
 * Holds one parsed page of reviews. DataBeanX carries total and last_page, and its data list holds
 * one DataBean per review with the author, time, text and image paths.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of comment/index: one page of buyer reviews.
 */
public class BuyPjInfo {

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
         * total counts entries across all pages, while last_page is the final page number. Both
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

            private String head_img;
            private String user_name;
            private String add_time;
            private String content;
            /**
             * Image paths for the review. The list may be null, not just empty, when the reply has
             * none.
             */
            private List<String> images;

            public String getHead_img() {
                return head_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
