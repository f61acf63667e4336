/*
 * Gson model of an article reply: code and msg, then data with the title and content.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of article/index: an article (content is HTML).
 */
public class ArticleInfo {

    /**
     * Read as a String here, so callers compare it as text rather than as a number.
     */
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

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
