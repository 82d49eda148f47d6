/*
 * Gson-mapped reply for the gift-picking screen. It is the type both gift contracts' Model.getData
 * return. Each field is bound to a snake_case JSON key through SerializedName, and keys missing
 * from the reply leave the field at its Java default: null for lists, strings and BigDecimal, and
 * 0 for ints. The bean carries the promotion's gate (threshold type, count and price), the cap on
 * gifts that may be added, the gift packages shown as list items, coupon and red-packet awards,
 * and the bag goods. The accessors are plain, with no checks.
 */
package com.cynolor.app.store.ui.fullpresent.bean.present;

import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 赠品页面
 */
public class FullPresentBean {
    /**
     * 优惠券奖励
     */
    @SerializedName(value = "coupon_awards")
    private List<CouponAward> couponAwards;

    /**
     * 红包奖励
     */
    @SerializedName(value = "hong_bao_awards")
    private List<HongBaoAward> hongBaoAwards;

    /**
     * 可添加商品的最大数量
     */
    @SerializedName(value = "goods_award_num")
    private int goodsAwardNum;

    /**
     * 达到该数量商品可增加赠品
     */
    @SerializedName(value = "threshold_num")
    private int thresholdNum;

    /**
     * 阈值类型
     */
    @SerializedName(value = "threshold")
    private String threshold;

    /**
     * 达到该价格可增加赠品从购物袋点购物车
     */
    @SerializedName(value = "threshold_price")
    private BigDecimal thresholdPrice;

    /**
     * 赠品列表
     */
    @SerializedName(value = "goods_package_awards")
    private List<FullPresentGoods> goodsPackageAwards;

    /**
     * This reads the same "full_gift_goods" key that FullGiftBean reads, but here it is typed as
     * bag goods rather than subject goods.
     */
    @SerializedName(value = "full_gift_goods")
    private List<FullPresentBagGoods> fullGiftGoods;

    /**
     * 满赠活动ID
     */
    @SerializedName(value = "association_id")
    private String associationId;

    /**
     * Holds the same kind of id that the contracts' getData(associationId) take and that
     * AddPresentBody.associationId sends.
     */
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

    /**
     * Returns the stored list itself rather than a copy, so any edit made through it changes this
     * bean. The elements are FullPresentGoods, which the goods adapter shows directly.
     */
    public List<FullPresentGoods> getGoodsPackageAwards() {
        return goodsPackageAwards;
    }

    public void setGoodsPackageAwards(List<FullPresentGoods> goodsPackageAwards) {
        this.goodsPackageAwards = goodsPackageAwards;
    }

    public List<HongBaoAward> getHongBaoAwards() {
        return hongBaoAwards;
    }

    public void setHongBaoAwards(List<HongBaoAward> hongBaoAwards) {
        this.hongBaoAwards = hongBaoAwards;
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

    /**
     * Compare this value with compareTo, not equals, because BigDecimal.equals also compares
     * scale; for example, 10.0 and 10.00 are not equal under equals. It is null when the reply
     * omits the key.
     */
    public BigDecimal getThresholdPrice() {
        return thresholdPrice;
    }

    public void setThresholdPrice(BigDecimal thresholdPrice) {
        this.thresholdPrice = thresholdPrice;
    }

    /**
     * The cap on how many gifts may be added. It is 0 when the key is absent.
     */
    public int getGoodsAwardNum() {
        return goodsAwardNum;
    }

    public void setGoodsAwardNum(int goodsAwardNum) {
        this.goodsAwardNum = goodsAwardNum;
    }

    public List<FullPresentBagGoods> getFullGiftGoods() {
        return fullGiftGoods;
    }

    public void setFullGiftGoods(List<FullPresentBagGoods> fullGiftGoods) {
        this.fullGiftGoods = fullGiftGoods;
    }
}
