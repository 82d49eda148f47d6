/*
 * Groups one free-get discount session, with its timing, rule text and goods list, as public
 * Serializable fields.
 */
package com.cynolor.app.member.bean;

import java.io.Serializable;
import java.util.List;

public class FreeGetBean implements Serializable {


    public int type;//0 正在进行中 ，1 明日预告
    public String discount_id;
    public String name;
    public long start_time;
    public long end_time;
    public String rule;
    public String limit_member_card_type;
    public String cover_imgs;
    public String description;
    public long remain_millis_second_before_end;//剩余时长
    /**
     * Serializing this bean needs every DiscountGoods and DiscountGoodsAttr in the list to be
     * Serializable, and both are.
     */
    public List<DiscountGoods> discount_goods_d_t_o_s;

    /*前端新增变量*/
    public String back_color;//背景色
}
