package com.cynolor.app.box.bus;

/**
 * Description : 购物车删除成功
 */
public class BoxCarDelSucBus {
}
