/*
 * Event carrying a single refresh flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class ShoppingCartBus {

    public boolean isRefresh;

    public ShoppingCartBus(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
