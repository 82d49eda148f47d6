/*
 * Groups three Goods lists, pack, markup and present, in one Serializable object; serializing it
 * needs every contained Goods to be serializable too.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class GoodsPack implements Serializable {
    public List<Goods> pack_list;
    public List<Goods> markup_list;
    public List<Goods> present_list;
}
