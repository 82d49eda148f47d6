/*
 * Holds one SKU of a discount goods entry, with its price tiers, limits and counts; it is
 * Serializable because DiscountGoods serializes its goods_attrs list.
 */
package com.cynolor.app.member.bean;

import java.io.Serializable;

public class DiscountGoodsAttr implements Serializable {
    public String activity_id;
    public String goods_pic;
    public String sku_code;
    public String goods_id;
    public String attr_name1;
    public String attr_value1;
    public String properties_name;
    /**
     * The other price fields also start at 0.0, so a missing price reads as zero, not as absent.
     */
    public double price = 0.00;
    public double vip_price;
    public double diamond_price;
    public double director_price;
    public double region_price;
    public int order_limit;//历史购买量
    public int num;
    public int package_goods_number; //单件销量
    public int from_type;


}
