/*
 * Holds one discount-activity goods entry as public fields, with its SKU options in goods_attrs;
 * it is Serializable so a FreeGetBean holding it can be serialized.
 */
package com.cynolor.app.member.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountGoods implements Serializable {
    public String activity_id;
    public String name;
    public String sub_name;
    public String image;
    public String goods_id;
    public int type;//1单品秒杀 2类目秒杀
    /**
     * The start and end exist as both strings and longs; nothing here keeps the two forms
     * consistent.
     */
    public String start_time;
    public String end_time;
    public List<DiscountGoodsAttr> goods_attrs;
    public int upshelf;//0下架 1上架 2活动暂停中
    public long activity_start_time;
    public long activity_end_time;

    public int activityType;
    public int from_type;
}
