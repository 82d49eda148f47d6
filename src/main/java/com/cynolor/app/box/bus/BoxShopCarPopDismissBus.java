package com.cynolor.app.box.bus;

/**
 * Description : 购物车筛选pop
 */
public class BoxShopCarPopDismissBus {
}
