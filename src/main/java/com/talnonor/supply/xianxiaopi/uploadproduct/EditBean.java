package com.talnonor.supply.xianxiaopi.uploadproduct;

/**
 * One row of the grade and specification editor: a grade header, a grade, a specification header
 * or a specification, as itemType says; content is the typed name.
 */
public class EditBean {

    public static final int PRODUCT = 0;
    public static final int PRODUCTITEM = 1;
    public static final int SPE = 2;
    public static final int SPEITEM = 3;

    private String content;
    private int itemType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
