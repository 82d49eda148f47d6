/*
 * The payment, the card bought and its gift coupon, all held in fields that are only read. No
 * field has a setter, so each value comes from outside this class, and any left unset reads as
 * null or 0.
 */
package com.cynolor.app.member.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.math.BigDecimal;

/**
 * 会员卡支付记录详情: the payment, the card bought and its gift coupon.
 */
public class PayRecordDetailBean {

    private String orderId;
    private String payNo;
    /**
     * A BigDecimal, so the price keeps its exact decimal digits; compare prices with compareTo,
     * since equals also checks scale.
     */
    private BigDecimal payPrice;
    private long payTime;
    private int payType;
    private int orderStatus;
    private int cardType;
    /**
     * memberTime and memberTimeUnit are read as a pair; either one left unset reads as 0.
     */
    private int memberTime;
    private int memberTimeUnit;
    private int givingVipCardNum;
    /**
     * The goods may be null when the detail has no goods attached.
     */
    private Goods goods;
    /**
     * COUPON_STATE_NOT_USED, COUPON_STATE_WAITING_FOR_USED, COUPON_STATE_USED or expired
     */
    private String couponState;
    /**
     * The coupon window's bounds as long timestamps; each reads 0 when unset.
     */
    private long couponStartTime;
    private long couponEndTime;

    public String getOrderId() {
        return orderId;
    }

    public String getPayNo() {
        return payNo;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getCardType() {
        return cardType;
    }

    public int getMemberTime() {
        return memberTime;
    }

    public int getMemberTimeUnit() {
        return memberTimeUnit;
    }

    public int getGivingVipCardNum() {
        return givingVipCardNum;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getCouponState() {
        return couponState;
    }

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }
}
