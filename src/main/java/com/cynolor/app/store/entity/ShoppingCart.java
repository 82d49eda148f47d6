/*
 * One section row of a cart list for the BaseQuickAdapter multi-item API. The parsed type field is
 * returned as the item view type. shopping_cart nests child sections of this same class, and the
 * remaining fields hold section text and goods lists.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShoppingCart implements MultiItemEntity {

    /*
            "full_cut_id": 1,
            "title": "满减满赠活动",
            "value": "再买30元，享受满200减18，满400减40",
            "type": 1,
            "type_value": "满减满赠活动",
            "shopping_item_list": [
            ]
    */
    public String full_cut_id;
    public String title;
    public String value;
    public int type;
    public String type_value;
    public List<Goods> shopping_item_list;


    //其他专用字段
    //满减
    public List<FullCut> full_cut_list;
    public String full_cut_tag;
    public List<Goods> recommend_goods_list;

    public String tag;

    //正品保障
    public int remark;
    public List<ShoppingCart> shopping_cart;

    /**
     * The view type is the raw type value from the data, with no mapping in between.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
