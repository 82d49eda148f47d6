/*
 * Carries one coupon name string; the no-argument constructor leaves it null.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

public class OrderCoupon extends BaseBean {

    public String coupon; //卡券名称

    public OrderCoupon(){}

    public OrderCoupon(String coupon) {
        this.coupon = coupon;
    }

}
