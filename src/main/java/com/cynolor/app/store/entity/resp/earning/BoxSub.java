/*
 * Pairs a list of Goods with one BoxItem series.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class BoxSub {
    public List<Goods> box_goods;
    public BoxItem box_series;
}
