package com.cynolor.app.store.entity.rxbus;

/**
 * Posted when a fragment has finished loading; type tells which one.
 */
public class FragmentLoadCompleteBus {
    private int type;

    public FragmentLoadCompleteBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
