/*
 * Holds a code string, a msg string and one DataBean, which carries a flat set of int and String
 * values plus four lists. The nested static classes form a tree: DataBean owns a list of
 * ContralBean and a list of FormatListBeanX, and each FormatListBeanX owns its own list of
 * FormatListBean. Every type is a plain mutable holder with only the implicit no-argument
 * constructor and get/set pairs. No method validates, converts or copies anything, so no call
 * order is needed, and any field never set reads as 0 for ints and null for references.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * There is no constructor, so the implicit public no-argument one leaves code, msg and data all
 * null until their setters run.
 */
public class ProductInfo {

    /**
     * Kept as a String, not a number, so comparing it against an expected value needs string
     * equality, and a null check when it was never set.
     */
    private String code;
    private String msg;
    /**
     * The single nested record; getData returns null until setData is called, so callers must
     * check before reaching into it.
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
     * Static, so it can be created with new ProductInfo.DataBean() and holds no hidden reference
     * to an enclosing ProductInfo instance.
     */
    public static class DataBean {

        /**
         * Each int field below defaults to 0 when never set, so a reader cannot tell an explicit 0
         * from a missing value.
         */
        private int uid;
        private int tid;
        /**
         * Each String field defaults to null, not an empty string, so callers that concatenate or
         * compare must guard against null.
         */
        private String user_all;
        /**
         * These three ids are plain ints beside the String place, and nothing here keeps them
         * consistent with one another or with place.
         */
        private int province_id;
        private int city_id;
        private int area_id;
        private String place;

        private String goods_name;
        private String goods_info;
        private int type_id;
        /**
         * Held as one String while type_id is a single int; any splitting of this value into
         * several ids is left to the caller.
         */
        private String type_id_list;
        /**
         * goods_img and goods_thumb are single Strings, separate from goods_img_list further down,
         * and no code here ties them together.
         */
        private String goods_img;
        private String goods_thumb;
        private String goods_des;
        private int weigh;
        private String goods_breed;
        private int send_type;
        /**
         * Prices are Strings, so arithmetic requires the caller to parse them, for example with
         * new BigDecimal(price), which throws NumberFormatException on text that is not a number.
         */
        private String price;
        /**
         * The _jy fields pair with the field of the same base name: price, unit, goods_supply,
         * start_num, valid_time and retail_price each have a _jy twin of the same type. Changing
         * the type of one side without the other breaks that symmetry.
         */
        private String price_jy;
        private String unit;
        private String unit_jy;
        private int goods_supply;
        private int goods_supply_jy;
        private int start_num;
        private int start_num_jy;
        /**
         * Time values here and in start_time, end_time and sale_time are stored as raw Strings,
         * with no format checked or parsed in this class.
         */
        private String valid_time;
        private String valid_time_jy;
        private String retail_price;
        private String retail_price_jy;
        private String start_time;
        private String end_time;
        private int sale_type;
        private String goods_brand;
        private String contral_des;
        private int goods_damage;
        private String mache_des;
        private String storage_des;
        private String logistics_des;
        private int payment_end;
        /**
         * The is_ fields are ints rather than booleans, so any int is accepted; code reading them
         * has to decide which values count as set, and an unset field reads as 0.
         */
        private int is_sample;
        private int sample_num;
        private String sample_des;
        private int is_adavnce;
        private int adavnce_time;
        /**
         * Unlike price and retail_price, adavnce_price is an int, so it cannot hold a fractional
         * value.
         */
        private int adavnce_price;
        private int is_vip;
        private int pid;
        private String icon;
        private String level;
        private int status;
        /**
         * The upper-case name keeps the accessors as getNO_1 and setNO_1, which differ from the
         * camel-cased style of the other accessors.
         */
        private String NO_1;
        private int goods_id;
        private int is_on_sale;
        private String sale_time;
        private int is_index;
        private int sales_num;
        private int is_collect;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getUser_all() {
            return user_all;
        }

        public void setUser_all(String user_all) {
            this.user_all = user_all;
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

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }


        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(String goods_info) {
            this.goods_info = goods_info;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_id_list() {
            return type_id_list;
        }

        public void setType_id_list(String type_id_list) {
            this.type_id_list = type_id_list;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGoods_des() {
            return goods_des;
        }

        public void setGoods_des(String goods_des) {
            this.goods_des = goods_des;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_jy() {
            return price_jy;
        }

        public void setPrice_jy(String price_jy) {
            this.price_jy = price_jy;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit_jy() {
            return unit_jy;
        }

        public void setUnit_jy(String unit_jy) {
            this.unit_jy = unit_jy;
        }

        public int getGoods_supply() {
            return goods_supply;
        }

        public void setGoods_supply(int goods_supply) {
            this.goods_supply = goods_supply;
        }

        public int getGoods_supply_jy() {
            return goods_supply_jy;
        }

        public void setGoods_supply_jy(int goods_supply_jy) {
            this.goods_supply_jy = goods_supply_jy;
        }

        public int getStart_num() {
            return start_num;
        }

        public void setStart_num(int start_num) {
            this.start_num = start_num;
        }

        public int getStart_num_jy() {
            return start_num_jy;
        }

        public void setStart_num_jy(int start_num_jy) {
            this.start_num_jy = start_num_jy;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public String getValid_time_jy() {
            return valid_time_jy;
        }

        public void setValid_time_jy(String valid_time_jy) {
            this.valid_time_jy = valid_time_jy;
        }

        public String getRetail_price() {
            return retail_price;
        }

        public void setRetail_price(String retail_price) {
            this.retail_price = retail_price;
        }

        public String getRetail_price_jy() {
            return retail_price_jy;
        }

        public void setRetail_price_jy(String retail_price_jy) {
            this.retail_price_jy = retail_price_jy;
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

        public String getStorage_des() {
            return storage_des;
        }

        public void setStorage_des(String storage_des) {
            this.storage_des = storage_des;
        }

        public String getLogistics_des() {
            return logistics_des;
        }

        public void setLogistics_des(String logistics_des) {
            this.logistics_des = logistics_des;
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

        public int getIs_adavnce() {
            return is_adavnce;
        }

        public void setIs_adavnce(int is_adavnce) {
            this.is_adavnce = is_adavnce;
        }

        public int getAdavnce_time() {
            return adavnce_time;
        }

        public void setAdavnce_time(int adavnce_time) {
            this.adavnce_time = adavnce_time;
        }

        public int getAdavnce_price() {
            return adavnce_price;
        }

        public void setAdavnce_price(int adavnce_price) {
            this.adavnce_price = adavnce_price;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNO_1() {
            return NO_1;
        }

        public void setNO_1(String NO_1) {
            this.NO_1 = NO_1;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(int is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public String getSale_time() {
            return sale_time;
        }

        public void setSale_time(String sale_time) {
            this.sale_time = sale_time;
        }

        public int getIs_index() {
            return is_index;
        }

        public void setIs_index(int is_index) {
            this.is_index = is_index;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * These four lists sit after the accessors above; Java field order has no effect on
         * behaviour, and each list stays null until its setter is called.
         */
        private List<ContralBean> contral;
        private List<FormatListBeanX> format_list;
        /**
         * Declared with a wildcard, so elements come back typed as Object and need a cast to be
         * used, and nothing except null can be added through this reference.
         */
        private List<?> format_info_list;
        /**
         * Same wildcard typing as format_info_list, so the element type is not fixed by this
         * class.
         */
        private List<?> goods_img_list;

        /**
         * Returns the stored list itself, so adding to or removing from the result changes what
         * this bean holds.
         */
        public List<ContralBean> getContral() {
            return contral;
        }

        /**
         * Stores the given reference without copying, so later changes the caller makes to that
         * list are seen through getContral.
         */
        public void setContral(List<ContralBean> contral) {
            this.contral = contral;
        }

        public List<FormatListBeanX> getFormat_list() {
            return format_list;
        }

        /**
         * Takes a list of FormatListBeanX, the outer level of the two-level format tree, not
         * FormatListBean entries directly.
         */
        public void setFormat_list(List<FormatListBeanX> format_list) {
            this.format_list = format_list;
        }

        public List<?> getFormat_info_list() {
            return format_info_list;
        }

        public void setFormat_info_list(List<?> format_info_list) {
            this.format_info_list = format_info_list;
        }

        public List<?> getGoods_img_list() {
            return goods_img_list;
        }

        public void setGoods_img_list(List<?> goods_img_list) {
            this.goods_img_list = goods_img_list;
        }

        /**
         * One entry in the contral list. des and des_img are separate Strings beside the int
         * is_img, and nothing here enforces that des_img is present when is_img is nonzero.
         */
        public static class ContralBean {

            private String des;
            private int is_img;
            private String des_img;
            /**
             * This msg belongs to one entry and is separate from ProductInfo.msg at the top level.
             */
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getIs_img() {
                return is_img;
            }

            public void setIs_img(int is_img) {
                this.is_img = is_img;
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

        }

        /**
         * Groups entries under one format_type_id. For example, a group with format_type_id 3 and
         * two FormatListBean entries with format_id 10 and 11 is reached as
         * data.getFormat_list().get(0).getFormat_list().get(1) for the second entry.
         */
        public static class FormatListBeanX {

            private int format_type_id;
            /**
             * Uses the same field name as DataBean.format_list but holds FormatListBean, not
             * FormatListBeanX, so a maintainer must keep the two levels' element types apart.
             */
            private List<FormatListBean> format_list;

            public int getFormat_type_id() {
                return format_type_id;
            }

            public void setFormat_type_id(int format_type_id) {
                this.format_type_id = format_type_id;
            }

            public List<FormatListBean> getFormat_list() {
                return format_list;
            }

            public void setFormat_list(List<FormatListBean> format_list) {
                this.format_list = format_list;
            }

            /**
             * Leaf of the tree: just an int id and a String name, with the id defaulting to 0 and
             * the name to null when unset.
             */
            public static class FormatListBean {

                private int format_id;
                private String format_name;

                public int getFormat_id() {
                    return format_id;
                }

                public void setFormat_id(int format_id) {
                    this.format_id = format_id;
                }

                public String getFormat_name() {
                    return format_name;
                }

                public void setFormat_name(String format_name) {
                    this.format_name = format_name;
                }
            }
        }
    }
}
