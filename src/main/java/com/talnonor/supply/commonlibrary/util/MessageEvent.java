package com.talnonor.supply.commonlibrary.util;

/**
 * EventBus payload: a message text and, where the poster gives one, an int tag.
 */
public class MessageEvent {

    private String message;
    private int tag;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, int tag) {
        this.message = message;
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public int getTag() {
        return tag;
    }
}
