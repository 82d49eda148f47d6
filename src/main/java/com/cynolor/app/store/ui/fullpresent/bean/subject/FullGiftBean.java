/*
 * Gson-mapped reply that IFullPresentSubjectContract.Model.getData(page, rows) returns for the
 * promotion subject screen. It holds the display data (background image, rule description,
 * activity name), the threshold gate (type key, goods count, price), the remaining time, a
 * have-item flag, the association id and the subject goods. Keys the reply leaves out keep Java
 * defaults: null, 0 or false. Every accessor just reads or writes its field.
 */
package com.cynolor.app.store.ui.fullpresent.bean.subject;

import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 满赠列表 非分页
 */
public class FullGiftBean {

    /**
     * 背景图片
     */
    @SerializedName(value = "back_image")
    private String backImage;

    /**
     * 满赠规则描述
     */
    @SerializedName(value = "description")
    private String description;

    /**
     * 阈值键
     */
    @SerializedName(value = "threshold")
    @IFullPresentType.IType
    private String threshold;

    /**
     * 达到该数量商品可增加赠品
     */
    @SerializedName(value = "threshold_num")
    private int thresholdNum;

    /**
     * 达到该价格可增加赠品从购物袋点购物车
     */
    @SerializedName(value = "threshold_price")
    private BigDecimal thresholdPrice;

    /**
     * 满赠商品列表
     */
    @SerializedName(value = "full_gift_goods")
    private List<FullPresentSubjectGoods> list;

    /**
     * 满赠活动ID
     */
    @SerializedName(value = "association_id")
    private String associationId;

    /**
     * 剩余时间
     */
    @SerializedName(value = "remaining_time")
    private long remainingTime;

    /**
     * 是否有商品
     */
    @SerializedName(value = "have_item")
    private boolean haveItem;

    /**
     * 活动名称
     */
    @SerializedName(value = "activity_name")
    private String activityName;

    /**
     * The field is named list but is bound to the "full_gift_goods" key. The getter returns the
     * stored list itself, not a copy.
     */
    public List<FullPresentSubjectGoods> getList() {
        return list;
    }

    public void setList(List<FullPresentSubjectGoods> list) {
        this.list = list;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    /**
     * Values should come from the IFullPresentType.IType set that annotates the field; the
     * setter's parameter carries no such annotation.
     */
    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public int getThresholdNum() {
        return thresholdNum;
    }

    public void setThresholdNum(int thresholdNum) {
        this.thresholdNum = thresholdNum;
    }

    /**
     * It is null when the key is absent. Compare it with compareTo, because BigDecimal.equals
     * treats 10.0 and 10.00 as different.
     */
    public BigDecimal getThresholdPrice() {
        return thresholdPrice;
    }

    public void setThresholdPrice(BigDecimal thresholdPrice) {
        this.thresholdPrice = thresholdPrice;
    }

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    /**
     * It is 0 when the reply omits "remaining_time".
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    /**
     * This uses a get prefix instead of is for a boolean. It is false when "have_item" is missing.
     */
    public boolean getHaveItem() {
        return haveItem;
    }

    public void setHaveItem(boolean haveItem) {
        this.haveItem = haveItem;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
