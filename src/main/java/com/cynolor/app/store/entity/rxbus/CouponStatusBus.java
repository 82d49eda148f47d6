/*
 * Event pairing a count with a position, both ints.
 */
package com.cynolor.app.store.entity.rxbus;

/**
 * 是否有可用优惠卷
 */
public class CouponStatusBus {
    public int num;
    public int position;

    public CouponStatusBus(int num, int position) {
        this.num = num;
        this.position = position;
    }
}
