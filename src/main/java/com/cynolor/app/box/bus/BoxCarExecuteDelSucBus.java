package com.cynolor.app.box.bus;

/**
 * Description : 删除购物车中的商品成功
 */
public class BoxCarExecuteDelSucBus {
}
