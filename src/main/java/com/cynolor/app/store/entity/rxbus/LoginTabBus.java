/*
 * Event carrying a single login flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class LoginTabBus {
    public boolean isLogin;

    public LoginTabBus(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
