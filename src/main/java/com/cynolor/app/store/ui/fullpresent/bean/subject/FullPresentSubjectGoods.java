/*
 * Goods row of a full-present subject list. Fields are mapped from JSON keys through Gson's
 * SerializedName, isHot is set by the client, and getItemType marks the row as the subject-goods
 * view type.
 */
package com.cynolor.app.store.ui.fullpresent.bean.subject;

import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe 满赠专题 商品
 */
public class FullPresentSubjectGoods extends BaseFullPresentGoods implements MultiItemEntity, Serializable {

    @SerializedName("goods_id")
    private String goodsId;
    /**
     * This data type comes from the JSON and is separate from getItemType, which always returns
     * the subject-goods view type.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("price")
    private double price;

    /**
     * Set on the client for the first goods of a page.
     */
    private boolean isHot;

    public String getGoodsId() {
        return goodsId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    @Override
    public String getTag() {
        // Always returns null, so callers that read a tag through the base type get none for
        // subject goods.
        return null;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_SUBJECT_GOODS;
    }
}
