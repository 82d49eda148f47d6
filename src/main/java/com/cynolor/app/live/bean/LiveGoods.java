/*
 * Live-room goods extend the store goods model with four text-backed fields. The numeric getters
 * parse the text on each call and return 0 instead of throwing, so a missing or malformed server
 * value reads as zero.
 */
package com.cynolor.app.live.bean;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;

public class LiveGoods extends Goods implements Serializable {

    private String isBubble;//是否弹窗推送
    private String newCommission;// 新佣金
    private String couponAmount;// 优惠券面值
    private String platform;//平台类型(BIXUAN, YY, JT:外部商品)

    /**
     * Parses the stored text on every call; null, empty or non-numeric text such as "yes" all give
     * 0.
     */
    public int getIsBubble() {
        try {
            return Integer.parseInt(isBubble);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setIsBubble(int isBubble) {
        this.isBubble = isBubble + "";
    }

    /**
     * Same parse-or-zero rule as getIsBubble, but as a double, so "12.5" gives 12.5.
     */
    public double getNewCommission() {
        try {
            return Double.parseDouble(newCommission);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The float is turned into text by concatenation, so 3.0f is stored as "3.0" and read back by
     * getNewCommission as 3.0.
     */
    public void setNewCommission(float newCommission) {
        this.newCommission = newCommission + "";
    }

    public double getCouponAmount() {
        try {
            return Double.parseDouble(couponAmount);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * A null or empty platform is reported as BIXUAN rather than returned as is.
     */
    public String getPlatform() {
        if (TextUtils.isEmpty(platform))
            return "BIXUAN";
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Status 0 gets its own icon; every other status uses the parent's choice.
     */
    @Override
    public int getStatusIcon() {
        if (status == 0)
            return R.mipmap.img_loot_all;
        return super.getStatusIcon();
    }
}
