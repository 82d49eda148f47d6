/*
 * Declares a class with no fields, so an instance carries no data and only its type tells a
 * refresh signal apart.
 */
package com.cynolor.app.live.bus;

/**
 * 刷新购物车
 */
public class LiveCartRefreshBus {
    public LiveCartRefreshBus(){

    }

}
