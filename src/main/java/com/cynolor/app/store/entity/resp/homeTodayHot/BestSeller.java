package com.cynolor.app.store.entity.resp.homeTodayHot;

import android.content.Context;

import com.cynolor.app.base.util.ArouterUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class BestSeller implements Serializable {
    public String userHeadImageUrl;
    public String userName;
    public BigDecimal originalPrice;  //原价
    public BigDecimal lanMiPrice; //兰蜜价
    public String commodityName; //商品名称
    public float directorCommission; //店主佣金
    public float regionCommission;  //城主佣金
    public String commodityImgUrl; //商品主图
    public String commodityId;  //商品id
    public String shareGoodName;    //短卖文案
    public int goodsType;//商品类型 1.普通商品 2.直邮商品 3.跨境商品
    public int shareNum;
    public int packType; //单卖 1 组套  2
    public int fromType;  // 是否是关联商品 0.不是  1.是


    /**
     * An int field left at 0, for example when missing from the response, is replaced before the
     * call: goodsType 0→1, fromType 0→1, packType 0→2. scFromPage is passed for two arguments.
     */
    public void goGoodsDetailsActivity(Context context, String activityId, String fromPage, String scFromPage) {
        ArouterUtils.goToGoodsDetail(context, commodityId, activityId,  goodsType == 0 ? 1 : goodsType,fromType == 0 ? 1 : fromType, packType == 0 ? 2 : packType, 0L, 0L, fromPage, scFromPage, scFromPage,"","");
    }
}
