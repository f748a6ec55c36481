package com.dortelor.quduixiang.widget;

/**
 * The EventBus message the screens post to each other ("switch0".."switch3", "sign", "count", ...).
 */
public class MessageWrap {

    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
