/*
 * Holds one format entry with three float prices, an image string and a format name; it has the
 * same fields as ProductDraftInfo.DataBean.format_info_list but is a separate, non-Serializable
 * class with no conversion between the two.
 */
package com.talnonor.supply.commonlibrary.info;

public class GradeSpeInfooList {
    private float price;
    private float price_gy;
    private float price_ls;
    private String img;

    public String getFormat_name() {
        return format_name;
    }

    public void setFormat_name(String format_name) {
        this.format_name = format_name;
    }

    /**
     * Declared below its accessors; field order has no effect on them.
     */
    private String format_name;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
