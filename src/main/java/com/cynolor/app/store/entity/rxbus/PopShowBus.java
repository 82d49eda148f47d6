package com.cynolor.app.store.entity.rxbus;

/**
 * Posted when a popup of the given type is shown or dismissed.
 */
public class PopShowBus {
    private int type;
    private boolean show;

    public PopShowBus(int type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
