/*
 * Holds one openId string; the no-argument constructor leaves it null.
 */
package com.cynolor.app.store.entity.rxbus;

public class WxLoginBus {
    public String openId;

    public WxLoginBus(String openId) {
        this.openId = openId;
    }

    public WxLoginBus() {

    }
}
