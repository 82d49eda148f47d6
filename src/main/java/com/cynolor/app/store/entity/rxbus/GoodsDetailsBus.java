/*
 * Event carrying a single refresh flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class GoodsDetailsBus {

    public boolean isRefresh;

    public GoodsDetailsBus(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
