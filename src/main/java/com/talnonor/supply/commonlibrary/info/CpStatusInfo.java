/*
 * Holds a list-shaped result: an outer object with a code, a message and a List of DataBean
 * entries, each entry describing one status record with ids, times, descriptions, image strings, a
 * status number and a sort value. Values only pass through setters and getters; no entry is
 * created, filtered or reordered here.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

public class CpStatusInfo {

    private String code;
    private String msg;
    /**
     * Null until setData is called; the list is kept by reference, so its order is whatever the
     * caller supplied, regardless of each entry's sort value.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int contral_id;
        private int order_id;
        private String finish_time;
        /**
         * A per-entry message kept apart from the outer msg; the two are never merged or copied
         * into each other.
         */
        private String msg;
        private String des;
        private String des_img;
        private String contral_img;
        /**
         * Primitive int, so an entry whose status was never set reads as 0, the same as an
         * explicitly set 0.
         */
        private int status;
        private String user_all;
        /**
         * Stored as an int rather than a boolean, so any value is accepted; nothing here ties it
         * to whether des_img or contral_img holds text.
         */
        private int is_img;
        private String finish_des;
        private int sort;

        public int getContral_id() {
            return contral_id;
        }

        public void setContral_id(int contral_id) {
            this.contral_id = contral_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getDes_img() {
            return des_img;
        }

        public void setDes_img(String des_img) {
            this.des_img = des_img;
        }

        public String getContral_img() {
            return contral_img;
        }

        public void setContral_img(String contral_img) {
            this.contral_img = contral_img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUser_all() {
            return user_all;
        }

        public void setUser_all(String user_all) {
            this.user_all = user_all;
        }

        public int getIs_img() {
            return is_img;
        }

        public void setIs_img(int is_img) {
            this.is_img = is_img;
        }

        public String getFinish_des() {
            return finish_des;
        }

        public void setFinish_des(String finish_des) {
            this.finish_des = finish_des;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
