/*
 * Request body for changing the gifts of a full-gift promotion. It carries one association id and
 * a list of goods packages, and each package holds its type, its own buy count and the child goods
 * inside it.
 */
package com.cynolor.app.store.ui.fullpresent.bean.present;

import java.util.List;

/**
 * @describe 增减礼品 Body
 */
public class AddPresentBody {

    /**
     * 满赠活动ID
     */
    public String associationId;

    /**
     * 商品包列表
     */
    public List<GoodsAward> goodsAwards;

    public static class GoodsAward {
        /**
         * 商品包ID
         */
        public String goodsPackageId;

        /**
         * 2：套装
         */
        public int goodsPackageType;

        /**
         * 数量
         */
        public int buyNum;

        /**
         * 商品
         */
        public List<ChildGoods> goodsInfoList;
    }

    /**
     * Each child good has its own sku code and buyNum, separate from the count on the package that
     * contains it.
     */
    public static class ChildGoods {
        /**
         * 商品ID
         */
        public String goodsId;

        /**
         * 规格Code
         */
        public String skuCode;

        /**
         * 数量
         */
        public int buyNum;
    }
}
