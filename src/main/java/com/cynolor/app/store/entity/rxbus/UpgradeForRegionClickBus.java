/*
 * Event carrying one int position.
 */
package com.cynolor.app.store.entity.rxbus;

/**
 * 选择升级区域
 */
public class UpgradeForRegionClickBus {
    public int position;

    public UpgradeForRegionClickBus(int position) {
        this.position = position;
    }
}
