/*
 * Goods record turned into JSON with Gson through toJson; isComplete starts as "true" and
 * attribute as an empty string, and the constructor sets neither.
 */
package com.cynolor.app.store.entity.requ;

import com.google.gson.Gson;

public class ServerGoods {
    public ServerGoods(String goodsNo, String goodsName, String goodsPrice, String goodsPhoto, String goodsLinks) {
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsPhoto = goodsPhoto;
        this.goodsLinks = goodsLinks;
    }

    /**
     * 商品编号
     */
    public String goodsNo;
    /**
     * 商品名称(商品标题)
     */
    public String goodsName;
    /**
     * 商品价格(包含类目前缀)必须是两位小数点 商品售价
     */
    public String goodsPrice;
    /**
     * 商品主页链接
     */
    public String goodsLinks;
    /**
     * 商品是否重复
     */
    public String isComplete = "true";
    /**
     * 商品图片
     */
    public String goodsPhoto;
    /**
     * 商品属性（1商城2拼团3推广4其它  ) 3dk 推广 1shop商城 2group拼团 4other其他
     */
    public String attribute = "";

    /**
     * Builds a new Gson on each call; with Gson's defaults, fields left null are left out of the
     * output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
