package com.cynolor.app.box.bus;

/**
 * Description : 通知首页删除购物车中的商品
 */
public class BoxCarExecuteDelBus {
}
