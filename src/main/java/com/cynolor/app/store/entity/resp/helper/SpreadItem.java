/*
 * A promoted Goods item with its order count and reward.
 */
package com.cynolor.app.store.entity.resp.helper;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class SpreadItem {
    public Goods goods;
    public int order_num;
    public float reward;
}
