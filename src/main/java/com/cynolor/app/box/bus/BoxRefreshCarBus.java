package com.cynolor.app.box.bus;

/**
 * Description : 刷新购物车数据
 */
public class BoxRefreshCarBus {
    /**
     * Defaults to true, so new BoxRefreshCarBus() and new BoxRefreshCarBus(true) carry the same
     * flag.
     */
    public boolean isPull = true;

    public BoxRefreshCarBus() {
    }

    public BoxRefreshCarBus(boolean isPull) {
        this.isPull = isPull;
    }
}
