/*
 * Totals shared by OrderDetail and OrderSettle: the overall and goods amounts, shipping fee, each
 * kind of discount, integral amounts, item count and the item lists held in shopping_items.
 */
package com.cynolor.app.store.entity.resp.goods;

public class OrderBase {
    public OrderShop shopping_items;
    public int box_order_type;
    public double total;
    public double goods_total;
    public double express_fee;//运费
    public double discount_coupon;//优惠券优惠
    public double discount_hongbao;//红包优惠
    public double discount_activity;//活动优惠
    public double discount_member;//会员优惠
    public double box_integral;
    public double pay_integral;//支付积分
    public int goods_num;//商品件数
    public double box_goods_fee;
    public double discount_promotion;//促销优惠
    public double mark_up_goods_fee;
}
