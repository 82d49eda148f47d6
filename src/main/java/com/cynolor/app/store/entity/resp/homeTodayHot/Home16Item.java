/*
 * Holds a Goods list together with the int position it belongs to.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class Home16Item {
    public List<Goods> list;
    public int position;
}
