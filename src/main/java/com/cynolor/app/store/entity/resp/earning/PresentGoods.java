/*
 * Carries one goods line inside a gift or package: package, buy, give, present and box counts, a
 * rule and type, SKU and goods ids, name, image, a remark, a delete flag and a page size.
 */
package com.cynolor.app.store.entity.resp.earning;

import java.io.Serializable;

public class PresentGoods implements Serializable {
    /**
     *  packageGoodsNumber":1
     *       "presentNum":0,
     *       "boxCount":0,
     *       "buyNum":1,
     *       "giveNum":0,
     *       "skuCode":"b482d17b",
     *       "rule":"组合",
     *       "name":"澳洲牧场 Ardo小牛坐垫",
     *       "type":2,
     *       "goodsId":"94105395788910592",
     *       "goodsSkuId":"94106093155204096",
     *       "giveRemark":""
     *       "deleteFlag":0
     */

    public int packageGoodsNumber; //后台切换
    /**
     * All counts here are plain ints and read as 0 until they are assigned.
     */
    public int buyNum;
    public int giveNum;
    public int presentNum;
    public String rule;
    public int type;
    public String skuCode;
    public String img;
    public String name;
    public String goodsId;
    public String goodsSkuId;
    public String giveRemark;
    public int boxCount;
    public int deleteFlag;
    public int pageSize;

}
