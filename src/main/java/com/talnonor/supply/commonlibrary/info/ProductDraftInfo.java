/*
 * Holds a product draft as a mutable tree: an outer object with an int code, a message and one
 * DataBean, which holds the product's text fields, int ids and flags, several
 * description-plus-image-list pairs, and two nested lists of format objects. The nested
 * format_info_list carries a name, three float prices and an image per format, while format_list
 * pairs a format_type_id with a list of format strings. Every getter returns the stored value or
 * reference unchanged, with no defaults, checks or copies, so nulls and zeros pass straight to
 * callers.
 */
package com.talnonor.supply.commonlibrary.info;

import java.io.Serializable;
import java.util.List;

public class ProductDraftInfo {

    /**
     * An int here while BiddDetailInfo and CpStatusInfo keep code as a String, so code handling
     * several of these envelopes cannot treat code the same way across them.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; every draft field is reached through it, so callers must check
     * it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
     * Not Serializable, unlike its nested format_info_list, so a whole draft cannot go through
     * Java serialization while a single format_info_list item can.
     */
    public static class DataBean {

        private String goods_name;
        /**
         * Held as one String; nothing here splits or parses it into ids.
         */
        private String type_id_list;
        /**
         * The three location ids are ints defaulting to 0, so an unset id reads as 0.
         */
        private int province_id;
        private int city_id;
        private int area_id;
        private String place;
        private String goods_breed;
        private int goods_supply;
        private String bar_code;
        /**
         * send_type, channel_type and sale_type are plain ints with no allowed range checked here;
         * any int, including 0 from an unset field, is returned as stored.
         */
        private int send_type;
        private int channel_type;
        private String unit;
        private String valid_time;
        private int start_num;
        private String start_time;
        private String end_time;
        private int sale_type;
        /**
         * Kept as a String while is_sample and sample_num are ints, so the sample indicators must
         * be compared in different ways.
         */
        private String sample_status;
        private String goods_des;
        private String goods_brand;
        private String contral_des;
        /**
         * goods_damage and payment_end are ints stored without limits; a setter accepts negatives
         * as readily as positives.
         */
        private int goods_damage;
        private String mache_des;
        private String storage_des;
        private String logistics_des;
        private int payment_end;
        /**
         * is_sample is an int flag and sample_num a count, but nothing links them: sample_num can
         * be nonzero while is_sample is 0.
         */
        private int is_sample;
        private int sample_num;
        private String sample_des;
        private String type_name;
        /**
         * Each *_des text field has a matching *_des_img list; the pair is stored separately, so
         * clearing the text leaves its images in place and the reverse.
         */
        private List<String> goods_des_img;
        private List<String> contral_des_img;
        private List<String> mache_des_img;
        private List<String> storage_des_img;
        private List<String> logistics_des_img;
        private List<String> sample_des_img;
        /**
         * These two field names equal the nested class names; in a type position the name refers
         * to the class and in an expression to the field, so List<format_list> below means a list
         * of the nested class.
         */
        private List<format_info_list> format_info_list;
        private List<format_list> format_list;
        /**
         * Set and read independently of start_time, end_time and valid_time; no relation among
         * these times is checked.
         */
        private String goods_time;

        public String getBar_code() {
            return bar_code;
        }

        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public String getSample_status() {
            return sample_status;
        }

        public void setSample_status(String sample_status) {
            this.sample_status = sample_status;
        }

        public String getGoods_time() {
            return goods_time;
        }

        public void setGoods_time(String goods_time) {
            this.goods_time = goods_time;
        }

        /**
         * Returns the raw String as stored, null if it was never set.
         */
        public String getType_id_list() {
            return type_id_list;
        }

        public void setType_id_list(String type_id_list) {
            this.type_id_list = type_id_list;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this draft.
         */
        public List<format_info_list> getFormat_info_list() {
            return format_info_list;
        }

        public void setFormat_info_list(List<format_info_list> format_info_list) {
            this.format_info_list = format_info_list;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getGoods_breed() {
            return goods_breed;
        }

        public void setGoods_breed(String goods_breed) {
            this.goods_breed = goods_breed;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public int getChannel_type() {
            return channel_type;
        }

        public void setChannel_type(int channel_type) {
            this.channel_type = channel_type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public int getGoods_supply() {
            return goods_supply;
        }

        public void setGoods_supply(int goods_supply) {
            this.goods_supply = goods_supply;
        }

        public int getStart_num() {
            return start_num;
        }

        public void setStart_num(int start_num) {
            this.start_num = start_num;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getSale_type() {
            return sale_type;
        }

        public void setSale_type(int sale_type) {
            this.sale_type = sale_type;
        }

        public String getGoods_des() {
            return goods_des;
        }

        public void setGoods_des(String goods_des) {
            this.goods_des = goods_des;
        }

        public List<String> getGoods_des_img() {
            return goods_des_img;
        }

        public void setGoods_des_img(List<String> goods_des_img) {
            this.goods_des_img = goods_des_img;
        }

        public String getGoods_brand() {
            return goods_brand;
        }

        public void setGoods_brand(String goods_brand) {
            this.goods_brand = goods_brand;
        }

        public String getContral_des() {
            return contral_des;
        }

        public void setContral_des(String contral_des) {
            this.contral_des = contral_des;
        }

        public List<String> getContral_des_img() {
            return contral_des_img;
        }

        public void setContral_des_img(List<String> contral_des_img) {
            this.contral_des_img = contral_des_img;
        }

        public int getGoods_damage() {
            return goods_damage;
        }

        public void setGoods_damage(int goods_damage) {
            this.goods_damage = goods_damage;
        }

        public String getMache_des() {
            return mache_des;
        }

        public void setMache_des(String mache_des) {
            this.mache_des = mache_des;
        }

        public List<String> getMache_des_img() {
            return mache_des_img;
        }

        public void setMache_des_img(List<String> mache_des_img) {
            this.mache_des_img = mache_des_img;
        }

        public String getStorage_des() {
            return storage_des;
        }

        public void setStorage_des(String storage_des) {
            this.storage_des = storage_des;
        }

        public List<String> getStorage_des_img() {
            return storage_des_img;
        }

        public void setStorage_des_img(List<String> storage_des_img) {
            this.storage_des_img = storage_des_img;
        }

        public String getLogistics_des() {
            return logistics_des;
        }

        public void setLogistics_des(String logistics_des) {
            this.logistics_des = logistics_des;
        }

        public List<String> getLogistics_des_img() {
            return logistics_des_img;
        }

        public void setLogistics_des_img(List<String> logistics_des_img) {
            this.logistics_des_img = logistics_des_img;
        }

        public int getPayment_end() {
            return payment_end;
        }

        public void setPayment_end(int payment_end) {
            this.payment_end = payment_end;
        }

        public int getIs_sample() {
            return is_sample;
        }

        public void setIs_sample(int is_sample) {
            this.is_sample = is_sample;
        }

        public int getSample_num() {
            return sample_num;
        }

        public void setSample_num(int sample_num) {
            this.sample_num = sample_num;
        }

        public String getSample_des() {
            return sample_des;
        }

        public void setSample_des(String sample_des) {
            this.sample_des = sample_des;
        }

        public List<String> getSample_des_img() {
            return sample_des_img;
        }

        public void setSample_des_img(List<String> sample_des_img) {
            this.sample_des_img = sample_des_img;
        }


        /**
         * Inside this method body, format_list names the field, not the nested class, because a
         * variable name takes precedence over a type name in an expression.
         */
        public List<format_list> getFormat_list() {
            return format_list;
        }

        public void setFormat_list(List<format_list> format_list) {
            this.format_list = format_list;
        }

        /**
         * Implements Serializable and holds only String and float fields, so an item can be
         * serialized alone; it duplicates GradeSpeInfooList's fields without sharing a type with
         * it.
         */
        public static class format_info_list implements Serializable{

            private String format_name;
            /**
             * Prices are floats, so a value like 0.1 is stored approximately and sums of prices
             * can drift in the last digits.
             */
            private float price;
            private float price_gy;
            private float price_ls;
            private String img;

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getFormat_name() {
                return format_name;
            }

            public void setFormat_name(String format_name) {
                this.format_name = format_name;
            }

            public float getPrice_gy() {
                return price_gy;
            }

            public void setPrice_gy(float price_gy) {
                this.price_gy = price_gy;
            }

            public float getPrice_ls() {
                return price_ls;
            }

            public void setPrice_ls(float price_ls) {
                this.price_ls = price_ls;
            }
        }

        /**
         * Mirrors GradeSpeInfo.DataBean's fields but is neither that class nor Serializable, so
         * instances cannot be passed where that type is expected.
         */
        public static class format_list {

            private int format_type_id;
            /**
             * A field with the same name as its enclosing class; this.format_list in the setter
             * targets this field, and the class name is unaffected.
             */
            private List<String> format_list;

            public List<String> getFormat_list() {
                return format_list;
            }

            public void setFormat_list(List<String> format_list) {
                this.format_list = format_list;
            }

            public int getFormat_type_id() {
                return format_type_id;
            }

            /**
             * format_type_id defaults to 0 when unset, so a 0 here cannot mark a missing id.
             */
            public void setFormat_type_id(int format_type_id) {
                this.format_type_id = format_type_id;
            }
        }
    }
}
