/*
 * Immutable pair of two strings, an id and its content text, fixed in the constructor with no
 * setters.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * One delivery-type choice of the goods filters.
 */
public class SendTypeBean {

    private String id;
    private String content;

    public SendTypeBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
