/*
 * Sub-shop page data combining one Category, a banner list of Goods and a list of CategoryGoods.
 * Its getters and setters store and return the same references without copying.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class SubShopInfo {

    private Category category;
    private List<Goods> banner_list;
    private List<CategoryGoods> category_goods_list;

    public List<Goods> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<Goods> banner_list) {
        this.banner_list = banner_list;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Callers get the list held here, so edits to it change this object.
     */
    public List<CategoryGoods> getCategory_goods_list() {
        return category_goods_list;
    }

    public void setCategory_goods_list(List<CategoryGoods> category_goods_list) {
        this.category_goods_list = category_goods_list;
    }


}
