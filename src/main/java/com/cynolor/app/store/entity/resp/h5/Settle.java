/*
 * Data holder with a single list of Goods in shopping_list.
 */
package com.cynolor.app.store.entity.resp.h5;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class Settle {

    public List<Goods> shopping_list;
}
