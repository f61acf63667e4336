/*
 * Gson model of a list of banners, each with an image URL, a link type and a link id; code is
 * compared as a String.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of banner/getBannerList.
 */
public class BannerBean {

    private String code;
    private String msg;
    /**
     * Null when the reply carries no list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img_url;
        private int link_type;
        private int link_id;

        public String getImg_url() {
            return img_url;
        }

        public int getLink_type() {
            return link_type;
        }

        public int getLink_id() {
            return link_id;
        }
    }
}
