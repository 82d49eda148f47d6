package com.cynolor.app.bhs.entity;

/**
 * @描述:H5传给原生的商品数据
 */
public class H5BSHGoods {
    /**
     * The meaning of type_val depends on type, so read type first.
     */
    public String plateform;
    public String goods_id;
    public int type;//1商品, 2微信好友
    public String type_val;//1淘宝 2京东, 微信微信好友类型(0好友,1朋友圈);


}
