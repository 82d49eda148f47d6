/*
 * A payment record that is only read, with no setters. payPrice is a BigDecimal, so amounts keep
 * their exact decimal digits, and payTime is a long timestamp.
 */
package com.cynolor.app.member.bean;

import java.math.BigDecimal;

/**
 * 会员卡支付记录
 */
public class PayRecordBean {

    private String orderNo;
    private BigDecimal payPrice;
    private long payTime;
    private int payType;

    public String getOrderNo() {
        return orderNo;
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
}
