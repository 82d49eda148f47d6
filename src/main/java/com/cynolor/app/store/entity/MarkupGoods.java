package com.cynolor.app.store.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarkupGoods implements Serializable {

    /**
     * "goods_id": "商品id",
     * "name": "商品标题",
     * "sku_code": "sku编码",
     * "sku_desc": "sku描述",
     * "status": "商品状态（1：待售，2：预售，4：售罄，5：下架）",
     * "price": "商品加价",
     * "buy_num": "购买数量",
     * "image": "商品图片",
     * "maxNum": 最大购买数量
     * "limitNum": 限制购买数量 若限制购买数量是0就是不显示限购
     * "limit_buy_tips": "限购文案提示" 若限购提示是空 就不显示
     * "from_type": 来源类型(如:24.满减优惠)
     */
    public String bonus_gift_id;
    public String goods_id;
    public String name;
    public String sku_code;
    public String sku_desc;
    public String image;
    public float price;
    public int num;
    /**
     * buy_num and additional_num are Integer, so null (absent) is distinct from 0.
     */
    public Integer buy_num;
    public int maxNum;
    public int limitNum;
    public String limit_buy_tips;
    public int from_type;
    public Integer additional_num; //剩余个数 如果这个取到了值就显示剩余这么多的文案 如果没有就显示库存
    public int inventory;//库存

    /**
     * Accepts both "sku_list" and "skuList" when read with Gson; "sku_list" is used when written.
     */
    @SerializedName(value = "sku_list", alternate = {"skuList"})
    public List<Sku> sku_list;

    public boolean had_selected;//是否已经选中了加价购商品

    public String box_additional_id;

    public int pack_type; //是否是礼包商品

    public boolean isSelect;//是否选中
    public int status;

    public int goods_type;


    /**
     * Maps status codes to labels. Codes 3, 0 and any other unlisted value give an empty string.
     */
    public String getStatus() {
        switch (status) {
            case 1:
                return "待售";
            case 2:
                return "预售";
            case 4:
                return "已售罄";
            case 5:
                return "已下架";
            default:
                return "";
        }
    }
}
