package com.cynolor.app.box.bus;

/**
 * Description : 首页购物车勾选刷新通知
 */
public class BoxCarChangeBus {
}
