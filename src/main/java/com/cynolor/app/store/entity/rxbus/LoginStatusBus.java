/*
 * Event carrying a login flag, which is false with the no-arg constructor.
 */
package com.cynolor.app.store.entity.rxbus;

public class LoginStatusBus {
    public boolean isLogin;

    public LoginStatusBus(boolean isLogin) {
        this.isLogin = isLogin;
    }
    public LoginStatusBus() {
    }
}
