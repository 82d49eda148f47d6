/*
 * Pairs a string key with a value of any type; both are set once in the constructor and never
 * changed afterwards.
 */
package com.cynolor.app.base.widget.dialog.pop;

/**
 * A keyed value posted on the RxBus.
 */
public class RxBusInfo {

    private String key;
    private Object value;

    public RxBusInfo(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
