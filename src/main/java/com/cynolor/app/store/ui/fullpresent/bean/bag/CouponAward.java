/*
 * Gson-mapped coupon award of a full-present bag, giving the coupon's name, face value, threshold
 * text and count. The amount is a BigDecimal, which avoids the rounding a double would add, while
 * the threshold stays as server text, so no numeric checks can use it. Missing int keys read as 0,
 * and missing object keys read as null.
 */
package com.cynolor.app.store.ui.fullpresent.bean.bag;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CouponAward {

    /**
     * Kind of award as a raw server code; no constants for it are shown, and an absent key reads
     * as 0.
     */
    @SerializedName("award_type")
    private int awardType;
    @SerializedName("buy_num")
    private int buyNum;
    /**
     * Server id of the coupon behind this award.
     */
    @SerializedName("business_id")
    private String businessId;
    @SerializedName("coupon_name")
    private String couponName;
    /**
     * How many coupons are granted; an absent key gives 0, not null.
     */
    @SerializedName("coupon_num")
    private int couponNum;
    /**
     * May be null when the key is absent, so callers must check before any arithmetic or
     * formatting.
     */
    @SerializedName("discount_amount")
    private BigDecimal discountAmount;
    /**
     * Kept as text, so any threshold number must be parsed by the caller.
     */
    @SerializedName("use_threshold")
    private String useThreshold;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
