/*
 * Event with a finish flag and an optional WechatLogin result; the shorter constructors leave the
 * missing fields at false and null.
 */
package com.cynolor.app.store.entity.rxbus;

import com.cynolor.app.pay.entity.resp.WechatLogin;

public class LoginLiftBus {
    public boolean isFinish;
    public WechatLogin wechatLogin;

    public LoginLiftBus() {
    }

    public LoginLiftBus(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public LoginLiftBus(boolean isFinish, WechatLogin wechatLogin) {
        this.isFinish = isFinish;
        this.wechatLogin = wechatLogin;
    }
}
