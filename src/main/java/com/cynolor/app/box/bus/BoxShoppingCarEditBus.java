package com.cynolor.app.box.bus;

/**
 * Description : 盒子购物车编辑
 */
public class BoxShoppingCarEditBus {
}
