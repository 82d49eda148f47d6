/*
 * Event carrying one navBg string.
 */
package com.cynolor.app.store.entity.rxbus;

public class HomeNavBgBus {
    public String navBg;

    public HomeNavBgBus(String navBg) {
        this.navBg = navBg;
    }
}
