/*
 * Tab event with a change flag and a position; the position stays 0 when only the flag is given.
 */
package com.cynolor.app.store.entity.rxbus;

public class TabChangeBus {
    public boolean isChange;
    public int tabPosition;

    public TabChangeBus(boolean isChange) {
        this.isChange = isChange;
    }

    public TabChangeBus(boolean isChange, int tabPosition) {
        this.isChange = isChange;
        this.tabPosition = tabPosition;
    }
}
