/*
 * Holds subject page data: banners, text fields and a goods list that addGoods extends.
 */
package com.cynolor.app.store.entity.resp.subject;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class Subject {
    public List<String> banner;
    public String desc;
    public String discription;
    public String name;
    public String subject_id;
    public int member_type;
    public List<Goods> goodsList;

    /**
     * Creates the list on first use, then appends to it. The raw List type skips element type
     * checks, duplicates are kept, and a null mlist makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addGoods(List mlist) {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        goodsList.addAll(mlist);
    }
}
