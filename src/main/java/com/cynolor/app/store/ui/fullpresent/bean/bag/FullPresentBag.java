/*
 * Response data for one full-present bag: the threshold to reach, the goods placed in the bag and
 * the rewards of every kind. Goods items and goods awards extend BaseFullPresentGoods and act as
 * list rows, while coupon and red-packet awards are plain holders. Gson fills each list from its
 * key and leaves it null when the key is absent, so callers must guard before iterating.
 * associationId shares its name with the field in the add and delete bodies.
 */
package com.cynolor.app.store.ui.fullpresent.bean.bag;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class FullPresentBag {

    /**
     * Same name as the associationId sent in the add and delete bodies.
     */
    @SerializedName("association_id")
    private String associationId;
    /**
     * Threshold as raw server text, kept beside the numeric forms below; nothing here keeps them
     * in sync.
     */
    @SerializedName("threshold")
    private String threshold;
    /**
     * Count-based threshold; 0 when the key is absent.
     */
    @SerializedName("threshold_num")
    private int thresholdNum;
    /**
     * Price-based threshold as an exact decimal; null when the key is absent, unlike the int
     * count.
     */
    @SerializedName("threshold_price")
    private BigDecimal thresholdPrice;
    /**
     * Number of goods awards as given by the server; no code here compares it with the size of
     * goodsPackageAwards.
     */
    @SerializedName("goods_award_num")
    private int goodsAwardNum;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("coupon_awards")
    private List<CouponAward> couponAwards;
    /**
     * Goods already in the bag, each drawn as a bag-goods row.
     */
    @SerializedName("full_package_items")
    private List<FullPresentBagGoods> fullPackageItems;
    /**
     * Goods handed out as awards, each drawn as an award row.
     */
    @SerializedName("goods_package_awards")
    private List<AwardsGoods> goodsPackageAwards;
    /**
     * Red-packet awards; their count is an Integer and may be null.
     */
    @SerializedName("hong_bao_awards")
    private List<HongBaoAward> hongBaoAwards;

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public List<CouponAward> getCouponAwards() {
        return couponAwards;
    }

    public void setCouponAwards(List<CouponAward> couponAwards) {
        this.couponAwards = couponAwards;
    }

    public List<FullPresentBagGoods> getFullPackageItems() {
        return fullPackageItems;
    }

    public void setFullPackageItems(List<FullPresentBagGoods> fullPackageItems) {
        this.fullPackageItems = fullPackageItems;
    }

    public List<AwardsGoods> getGoodsPackageAwards() {
        return goodsPackageAwards;
    }

    public void setGoodsPackageAwards(List<AwardsGoods> goodsPackageAwards) {
        this.goodsPackageAwards = goodsPackageAwards;
    }

    public List<HongBaoAward> getHongBaoAwards() {
        return hongBaoAwards;
    }

    public void setHongBaoAwards(List<HongBaoAward> hongBaoAwards) {
        this.hongBaoAwards = hongBaoAwards;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public BigDecimal getThresholdPrice() {
        return thresholdPrice;
    }

    public void setThresholdPrice(BigDecimal thresholdPrice) {
        this.thresholdPrice = thresholdPrice;
    }

    public int getGoodsAwardNum() {
        return goodsAwardNum;
    }

    public void setGoodsAwardNum(int goodsAwardNum) {
        this.goodsAwardNum = goodsAwardNum;
    }
}
