package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of adpage/index: the start-up advert (img_url is a relative path, "" when there is none).
 */
public class ADInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img_url;
        private int link_type;
        private String link_url;

        public String getImg_url() {
            return img_url;
        }

        public int getLink_type() {
            return link_type;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
