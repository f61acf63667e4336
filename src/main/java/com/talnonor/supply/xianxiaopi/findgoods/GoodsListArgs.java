/*
 * Carries a goods list's six filter values as strings, all set at once by the constructor. Being
 * Serializable, an instance can travel whole as an Intent extra between screens. Every field
 * except is_adavnce has a setter, so the presale flag keeps the value given at construction while
 * the others can be changed before the next query.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import java.io.Serializable;

/**
 * Filters of a goods list as handed to FindGoodsPresenter.getGoodsListFind: category, origin,
 * delivery type, presale flag, keyword and sort order. Passed between screens as the "args" extra.
 */
public class GoodsListArgs implements Serializable {

    private String type_id;
    private String city_id;
    private String send_type;
    private String is_adavnce;
    private String keyword;
    private String order_by;

    /**
     * Arguments are positional strings in field order (category, city, send type, presale flag,
     * keyword, sort order), so two swapped arguments still compile; nulls are stored as given.
     */
    public GoodsListArgs(String type_id, String city_id, String send_type, String is_adavnce, String keyword, String order_by) {
        this.type_id = type_id;
        this.city_id = city_id;
        this.send_type = send_type;
        this.is_adavnce = is_adavnce;
        this.keyword = keyword;
        this.order_by = order_by;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getIs_adavnce() {
        return is_adavnce;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }
}
