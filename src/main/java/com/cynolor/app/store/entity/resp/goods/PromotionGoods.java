/*
 * One line inside a promotion group: SKU and goods identifiers, title, picture, properties,
 * promotion id, quantity, price and paid price.
 */
package com.cynolor.app.store.entity.resp.goods;

public class PromotionGoods {
    public int sku_id;//sku_id
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String major_pic;
    public String properties_name;
    public int promotion_id;
    public String sku_code;
    public int num;
    public float price;
    public float pay_price;
}
