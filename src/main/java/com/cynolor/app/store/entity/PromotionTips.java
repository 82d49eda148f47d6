/*
 * Carries an enable_jump flag and a promotion_tips text. Each field accepts only its single
 * snake_case key, since neither annotation gives an alternate.
 */
package com.cynolor.app.store.entity;

import com.google.gson.annotations.SerializedName;

public class PromotionTips {

    @SerializedName("enable_jump")
    private boolean enableJump;

    public boolean isEnableJump() {
        return enableJump;
    }

    public void setEnableJump(boolean enableJump) {
        this.enableJump = enableJump;
    }

    @SerializedName("promotion_tips")
    private String promotionTips;

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }
}
