/*
 * Plain data holder for one goods entry or a link attached to a material post, with a getter and
 * setter per field and no logic of its own. Implementing Serializable lets the whole object travel
 * through Java serialization, for example in Intent extras.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

import java.io.Serializable;

/**
 * Goods (or a link, when isUrl) attached to a material post.
 */
public class MaterialGoods implements Serializable {

    private String goodsId;
    private String goodsName;
    private String goodsImageUrl;
    /**
     * Unset int fields stay 0, so an instance never filled reports type 0 and pack type 0.
     */
    private int goodsType;
    private int packType;
    /**
     * Prices and commission are binary floats, so a value like 0.1 is not exact; format them
     * before showing.
     */
    private float price;
    private float marketPrice;
    private float maximumCommission;
    private String resourceUrl;
    /**
     * Read through isUrl(); defaults to false, so an instance counts as goods unless setUrl(true)
     * is called.
     */
    private boolean url;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public float getMaximumCommission() {
        return maximumCommission;
    }

    public void setMaximumCommission(float maximumCommission) {
        this.maximumCommission = maximumCommission;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public boolean isUrl() {
        return url;
    }

    public void setUrl(boolean url) {
        this.url = url;
    }
}
