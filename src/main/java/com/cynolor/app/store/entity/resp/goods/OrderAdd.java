/*
 * Submit-order result: order number, total and the cart's SKU codes.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.List;

/**
 * Describe: 提交订单 返回结果
 */
public class OrderAdd {
    public String order_no;
    public float total;

    public List<String> skuCodeList;//购物车使用
}
