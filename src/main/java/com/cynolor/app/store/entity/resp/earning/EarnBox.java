/*
 * Bundles a show flag, one BoxItem series and a Goods list, with no accessor methods.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class EarnBox {
    public int is_show;
    public BoxItem box_series;
    public List<Goods> box_goods;
}
