/*
 * Serializable SKU record with public snake_case fields. It holds several float price tiers,
 * status, attributes, counts and pack type, with no logic.
 */
package com.cynolor.app.store.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Sku implements Serializable {

    public String goods_id;

    /**
     * Filled from goods_pic or sku_pic, whichever key is present.
     */
    @SerializedName(value = "goods_pic", alternate = {"sku_pic"})
    public String goods_pic;

    public String pic;
    public String properties_name;

    //-1：审核中，1：出售中
    public int status;
    public String sku_code;
    public float price;
    public float vip_price;
    public float director_price;
    public float region_price;
    /*
      {
        "key": "颜色",
        "value": "颜色分类2"
    }
     */
    public List<SkuAttribute> attributes;

    public int num;
    public String title;

    /*
    "type": 1,
    "goods_type": 1,
    "package_goods_number": 6,
    */
    public int type;
    public int goods_type;
    public int package_goods_number;
    //0一般商品1组合1套包2直播定制域名 3定金专用 4支付宝商品 5优选商品 6易耗品 7券
    public int pack_type;

    //阶梯价格
    public float sale_price;
    //单品限购
    public int order_limit;

    /**
     * Sku has an implicit no-arg constructor, so Gson runs this initializer and the value stays 1
     * when from_type is absent from the JSON.
     */
    public int from_type = 1;
    @SerializedName(value = "activity_id", alternate = {"activityId"})
    public String activityId;

}
