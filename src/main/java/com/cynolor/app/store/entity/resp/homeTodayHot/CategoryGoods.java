/*
 * Read-only pairing of one category with the goods listed under it, exposed through getters only.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

/**
 * A category with its goods.
 */
public class CategoryGoods {

    private Category category;
    private List<Goods> goods_list;

    public Category getCategory() {
        return category;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }
}
