/*
 * One promotion group at settlement: its title, id, fee and discount amounts, display total, goods
 * count and PromotionGoods lines.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.List;

public class SettlePromotion {
    public String promotion_title;
    public int promotion_id;
    public float discount_vip_fee;
    public float discount_promotion_fee;
    public float post_fee;
    public float price;//显示价格总计
    public int goods_num;
    public List<PromotionGoods> order_item_list;
}
