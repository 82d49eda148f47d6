/*
 * Holds one goods rating, type 1 good, 2 neutral or 3 bad, plus a score, set by the three-argument
 * constructor.
 */
package com.cynolor.app.store.entity.resp.goods;

public class OrderEval {
    public String goods_id;
    public int type;//1好评，2中评，3差评 ;
    public int score;

    public OrderEval(String goods_id, int type, int score) {
        this.goods_id = goods_id;
        this.type = type;
        this.score = score;
    }

    public OrderEval() {
    }
}
