/*
 * Holds one bidding detail as a mutable object graph: an outer object with a code, a message and a
 * single DataBean payload, where DataBean carries the bid's ids, counts, prices, place fields and
 * image and address data. Nothing here computes or validates values, and each getter hands back
 * what its setter stored, except that the phone and area getters turn null into an empty string.
 * Several values appear twice, once as a String and once as a List<String> (more_address and
 * more_address_arr, goods_level and goods_level_arr, goods_img_list and goods_img_arr). The two
 * forms are stored separately, so setting one never updates the other.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

public class BiddDetailInfo {

    /**
     * Kept as a String, unlike ProductDraftInfo where the same-named field is an int, so callers
     * checking it must compare text.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called; callers reach every detail field through it, so they must
     * check it for null first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the payload fields. Int fields default to 0 when never set, so a zero cannot be told
     * apart from a missing value; String, List and Object fields stay null instead.
     */
    public static class DataBean {

        private int bid;
        private int project_id;
        private String bidding_name;
        private String buyPhone;
        private String create_time;
        private String open_time;
        private int need_number;
        private int min_number;
        /**
         * Stored as text while price_base is a float, so any comparison between the two needs this
         * value parsed first.
         */
        private String max_price;
        private float price_base;
        private int security;
        private int price_scale;
        private String more_address;
        private String project_info;
        private String goods_name;
        private String goods_level;
        private int number;
        private String project_time_start;
        private String project_time_end;
        private String project_des;
        private String goods_img_list;
        private String province;
        private String city;
        private String area;
        private String unit;
        private int collect;
        private int count_num;
        /**
         * Declared as Object, so it keeps whatever type was assigned, and a caller must check the
         * runtime type before casting.
         */
        private Object count_total;
        /**
         * The three lists are stored and returned by reference with no copy, so a caller that
         * changes a returned list changes this bean's contents.
         */
        private List<String> more_address_arr;
        private List<String> goods_level_arr;
        private List<String> goods_img_arr;

        /**
         * Unlike most getters here, this one maps null to an empty string, so callers can display
         * or concatenate the phone without a null check; the field itself still holds null.
         */
        public String getBuyPhone() {
            return null==buyPhone?"":buyPhone;
        }

        public void setBuyPhone(String buyPhone) {
            this.buyPhone = buyPhone;
        }

        public int getSecurity() {
            return security;
        }

        public void setSecurity(int security) {
            this.security = security;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public String getBidding_name() {
            return bidding_name;
        }

        public void setBidding_name(String bidding_name) {
            this.bidding_name = bidding_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public int getNeed_number() {
            return need_number;
        }

        public void setNeed_number(int need_number) {
            this.need_number = need_number;
        }

        public int getMin_number() {
            return min_number;
        }

        public void setMin_number(int min_number) {
            this.min_number = min_number;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        /**
         * Returns only the single String form; the list from getMore_address_arr is kept
         * independently and may disagree with it.
         */
        public String getMore_address() {
            return more_address;
        }

        public void setMore_address(String more_address) {
            this.more_address = more_address;
        }

        public int getPrice_scale() {
            return price_scale;
        }

        public void setPrice_scale(int price_scale) {
            this.price_scale = price_scale;
        }

        /**
         * Returned as a float, so a decimal price such as 0.1 is held only approximately, while
         * max_price keeps its text exactly.
         */
        public float getPrice_base() {
            return price_base;
        }

        public void setPrice_base(float price_base) {
            this.price_base = price_base;
        }

        public String getProject_info() {
            return project_info;
        }

        public void setProject_info(String project_info) {
            this.project_info = project_info;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_level() {
            return goods_level;
        }

        public void setGoods_level(String goods_level) {
            this.goods_level = goods_level;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getProject_time_start() {
            return project_time_start;
        }

        public void setProject_time_start(String project_time_start) {
            this.project_time_start = project_time_start;
        }

        public String getProject_time_end() {
            return project_time_end;
        }

        public void setProject_time_end(String project_time_end) {
            this.project_time_end = project_time_end;
        }

        public String getProject_des() {
            return project_des;
        }

        public void setProject_des(String project_des) {
            this.project_des = project_des;
        }

        public String getGoods_img_list() {
            return goods_img_list;
        }

        public void setGoods_img_list(String goods_img_list) {
            this.goods_img_list = goods_img_list;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Same null-to-empty rule as getBuyPhone; province and city have no such rule and can come
         * back null.
         */
        public String getArea() {
            return null==area?"":area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public int getCount_num() {
            return count_num;
        }

        public void setCount_num(int count_num) {
            this.count_num = count_num;
        }

        /**
         * Returns the raw Object; a caller expecting a number must handle both null and types
         * other than the one it assumes.
         */
        public Object getCount_total() {
            return count_total;
        }

        public void setCount_total(Object count_total) {
            this.count_total = count_total;
        }

        public List<String> getGoods_img_arr() {
            return goods_img_arr;
        }

        public void setGoods_img_arr(List<String> goods_img_arr) {
            this.goods_img_arr = goods_img_arr;
        }

        public List<String> getGoods_level_arr() {
            return goods_level_arr;
        }

        public void setGoods_level_arr(List<String> goods_level_arr) {
            this.goods_level_arr = goods_level_arr;
        }

        public List<String> getMore_address_arr() {
            return more_address_arr;
        }

        public void setMore_address_arr(List<String> more_address_arr) {
            this.more_address_arr = more_address_arr;
        }
    }
}
