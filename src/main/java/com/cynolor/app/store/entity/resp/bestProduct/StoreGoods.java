/*
 * Carries two separate Goods lists, one in goods_list and one in marketing_list.
 */
package com.cynolor.app.store.entity.resp.bestProduct;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class StoreGoods  {
    public List<Goods> goods_list;
    public List<Goods> marketing_list;
}
