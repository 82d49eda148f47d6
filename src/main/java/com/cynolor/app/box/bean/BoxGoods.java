/*
 * Models one goods entry read from JSON and shown as a row in a multi-type list. Gson fills most
 * fields through @SerializedName, often accepting two key spellings, while selection, item type
 * and a few others are plain fields set in code. Through BoxSelect it exposes selection state, id,
 * count and an on-shelf test, so it can be handled alongside BoxMarkupGoods. It can nest other
 * BoxGoods as markup goods, plus SKUs and present rules, and under Java serialization those nested
 * objects are written with it.
 */
package com.cynolor.app.box.bean;

import com.cynolor.app.store.entity.Sku;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 盒子商品
 */
public class BoxGoods implements BoxSelect, Serializable, MultiItemEntity {

    @SerializedName("director_price")
    private int directorPrice;                               //	可得积分
    @SerializedName("goods_id")
    private String goodsId;
    /**
     * The alternate key lets one class read payloads that send image instead of goods_image; name
     * and price below work the same way.
     */
    @SerializedName(value = "goods_image", alternate = "image")
    private String goodsImage;
    @SerializedName("goods_lable")
    private String goodsLable;
    @SerializedName(value = "goods_name", alternate = "name")
    private String goodsName;
    @SerializedName("goods_sku_id")
    private String goodsSkuId;
    @SerializedName(value = "ordinary_price", alternate = "price")
    private double ordinaryPrice;                              //	商品原价（NUMERIC）
    @SerializedName("roles")
    private String roles;                                // 商品身份
    /**
     * Reached through getPresentNames and setPresentNames despite the field name; Gson accepts
     * present_list or presentList.
     */
    @SerializedName(value = "present_list", alternate = "presentList")
    private List<BoxCartPresentGoodsVO> presentList;

    @SerializedName("goods_type")
    private int goodsType;
    @SerializedName("pack_type")
    private int packType;
    @SerializedName("from_type")
    private int fromType;
    @SerializedName("upshelf")
    private int upshelf;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("package_id")
    private String packageId;
    /**
     * Declared as a raw List, so Gson builds JSON objects inside it as maps, which matches the Map
     * element type getPack_list returns.
     */
    @SerializedName("pack_list")
    private List pack_list;
    @SerializedName("market_price")
    private double marketPrice;
    @SerializedName("markup_goods")
    private boolean markupGoods;
    @SerializedName("markup_goods_list")
    private List<BoxGoods> markupGoodsList;
    @SerializedName(value = "sku_list", alternate = "skuList")
    private List<Sku> sku_list;
    /**
     * This and the other unannotated fields map by their Java names under Gson's default naming,
     * so sku, parentBoxId, buyMax, status and isSelect are read only from exactly those keys.
     */
    private Sku sku;
    @SerializedName("limit_buy_tips")
    private String limitBuyTips; // 限购商品提示文言
    @SerializedName("buy_num")
    private int buyNum; // 已购买商品数量
    @SerializedName("additional_num")
    private int additionalNum; // 可追加商品数量
    @SerializedName("box_additional_id")
    private String boxAdditionalId;
    private String parentBoxId;
    // 最大购买数
    private int buyMax;
    private int status;

    private boolean isSelect;
    /**
     * Gson builds this class through its no-arg constructor, so the initializer runs first and
     * count stays 1 when goods_num is absent.
     */
    @SerializedName("goods_num")
    private int count = 1;

    /**
     * Defaults to 1, so an entry whose JSON lacks this key counts as deliverable and isForbid
     * returns false.
     */
    private int is_sup_delivery = 1;//是否支持配送 1：支持，0：不支持
    /**
     * Read by getItemType; setItemType lets callers place the same entry in a different adapter
     * row layout.
     */
    private int itemType = IBoxType.IAdapterType.TYPE_GOODS;


    /**
     * True only for the value 0; any other value, including the default 1, means delivery is
     * supported.
     */
    public boolean isForbid() {
        return is_sup_delivery == 0;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDirectorPrice() {
        return directorPrice;
    }

    public void setDirectorPrice(int directorPrice) {
        this.directorPrice = directorPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsLable() {
        return goodsLable;
    }

    public void setGoodsLable(String goodsLable) {
        this.goodsLable = goodsLable;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public double getOrdinaryPrice() {
        return ordinaryPrice;
    }

    public void setOrdinaryPrice(double ordinaryPrice) {
        this.ordinaryPrice = ordinaryPrice;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public List<BoxCartPresentGoodsVO> getPresentNames() {
        return presentList;
    }

    public void setPresentNames(List<BoxCartPresentGoodsVO> presentNames) {
        this.presentList = presentNames;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getPackType() {
        return packType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setUpshelf(int upshelf) {
        this.upshelf = upshelf;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPack_list(List pack_list) {
        this.pack_list = pack_list;
    }

    /**
     * Hands back the same list the setter or Gson stored, viewed as a list of maps; no copy is
     * made.
     */
    public List<Map<String, Object>> getPack_list() {
        return pack_list;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarkupGoods(boolean markupGoods) {
        this.markupGoods = markupGoods;
    }

    public boolean getMarkupGoods() {
        return markupGoods;
    }

    @Override
    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean isUpshelf() {
        // from type 261 uses the sale status instead of the shelf flag
        if (261 == getFromType()) {
            // Status 3 has no label in getStatusStr, yet it is the only status that counts as on
            // shelf here; for example, fromType 261 with status 4 gives false even when upshelf is
            // 1.
            return 3 == getStatus();
        } else {
            // Only 1 means on shelf; the int default 0 applies when the JSON omits upshelf.
            return upshelf == 1;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Nested BoxGoods parsed recursively from markup_goods_list; each one gets its own default
     * count of 1 and item type TYPE_GOODS.
     */
    public List<BoxGoods> getMarkupGoodsList() {
        return markupGoodsList;
    }

    public void setMarkupGoodsList(List<BoxGoods> markupGoodsList) {
        this.markupGoodsList = markupGoodsList;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes 1, 2, 4 and 5 have labels; 3, 0 or any other code falls through to the empty string.
     */
    public String getStatusStr() {
        switch (status) {
            case 1:
                return "待售";
            case 2:
                return "预售";
            case 4:
                return "已售罄";
            case 5:
                return "已下架";
        }
        return "";
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLimitBuyTips() {
        return limitBuyTips;
    }

    public void setLimitBuyTips(String limitBuyTips) {
        this.limitBuyTips = limitBuyTips;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getAdditionalNum() {
        return additionalNum;
    }

    public void setAdditionalNum(int additionalNum) {
        this.additionalNum = additionalNum;
    }

    /**
     * Gson fills this from sku_list or skuList; the separate sku field is not read from these keys
     * and is set on its own.
     */
    public List<Sku> getSkuList() {
        return sku_list;
    }

    public void setSkuList(List<Sku> sku_list) {
        this.sku_list = sku_list;
    }

    public Sku getSku() {
        return sku;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    public String getParentBoxId() {
        return parentBoxId;
    }

    public void setParentBoxId(String parentBoxId) {
        this.parentBoxId = parentBoxId;
    }

    public String getBoxAdditionalId() {
        return boxAdditionalId;
    }

    public void setBoxAdditionalId(String boxAdditionalId) {
        this.boxAdditionalId = boxAdditionalId;
    }

    public int getBuyMax() {
        return buyMax;
    }

    public void setBuyMax(int buyMax) {
        this.buyMax = buyMax;
    }
}
