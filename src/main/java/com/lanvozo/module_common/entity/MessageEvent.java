/*
 * Pairs a fixed type string with an optional payload; the one-argument constructor leaves the
 * payload null, and readers cast getObject() according to the type.
 */
package com.lanvozo.module_common.entity;

/**
 * EventBus message: a type string and an optional payload.
 */
public class MessageEvent {
    private final String type;
    private Object object;

    public MessageEvent(String type) {
        this.type = type;
    }

    public MessageEvent(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
