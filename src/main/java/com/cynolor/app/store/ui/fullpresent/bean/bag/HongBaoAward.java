/*
 * Gson-mapped red-packet award with a name, a count, a threshold text and raw type and business
 * codes. The threshold reads from either of two keys.
 */
package com.cynolor.app.store.ui.fullpresent.bean.bag;

import com.google.gson.annotations.SerializedName;

public class HongBaoAward {

    @SerializedName("award_type")
    private int awardType;
    @SerializedName("buy_num")
    private int buyNum;
    @SerializedName("business_id")
    private String businessId;
    /**
     * Display name of the red packet.
     */
    @SerializedName("hong_bao_name")
    private String hongBaoName;
    /**
     * Boxed, so an absent key gives null, not 0; unboxing it into an int throws a
     * NullPointerException.
     */
    @SerializedName("hong_bao_num")
    private Integer hongBaoNum;
    /**
     * Gson accepts use_threshold or limited_scope for this field; if a payload holds both, the one
     * read later wins.
     */
    @SerializedName(value = "use_threshold", alternate = "limited_scope")
    private String useThreshold;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getHongBaoName() {
        return hongBaoName;
    }

    public void setHongBaoName(String hongBaoName) {
        this.hongBaoName = hongBaoName;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public Integer getHongBaoNum() {
        return hongBaoNum;
    }

    public void setHongBaoNum(Integer hongBaoNum) {
        this.hongBaoNum = hongBaoNum;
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
