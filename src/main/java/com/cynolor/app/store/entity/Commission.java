/*
 * Commission amounts with an optional tips text and order detail, which can nest further
 * Commission records through order_list.
 */
package com.cynolor.app.store.entity;

import android.text.TextUtils;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class Commission {

    public float current;//预计佣金
    public float history;//已到账佣金
    public String tips;
    public long pay_time;
    public List<Commission> order_list;
    public List<Goods> goodsList;
    public List<Goods> goods_list;
    public double total;
    public double reward_total;
    public String buyer;
    public String order_no;

    //提示
    public boolean showTips() {
        // True only for a non-null, non-empty tips string.
        return !TextUtils.isEmpty(tips);
    }
}
