/*
 * Splits an order's lines into ordinary items and activity items, both as Goods.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.List;

public class OrderShop {
    public   List<Goods> item_list;
    public   List<Goods> activity_item_list;
}
