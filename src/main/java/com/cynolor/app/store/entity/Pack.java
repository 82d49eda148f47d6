/*
 * Bundle and gift data for one SKU, with public snake_case fields that match JSON keys by name. It
 * holds the limit, minimum and selected counts alongside the pack and present goods lists, and has
 * no logic.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class Pack implements Serializable {

    /*
    "pack_type": 1,
            "limit_num": 2,
            "min_num": 2,
            "num": 1,
            "pack_selected_num": 0,
            "pack": [
            ],
    */
    public String sku_code;
    public int pack_type;
    public int limit_num;
    public int min_num;
    public int num;
    public int pack_selected_num;
    public int present_selected_num;
    public String pack_selected_goods;

    public List<Goods> pack;
    public List<Goods> pack_list;
    public List<Goods> present;
    public List<Goods> present_list;
}
