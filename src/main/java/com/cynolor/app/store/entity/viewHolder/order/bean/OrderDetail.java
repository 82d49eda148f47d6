/*
 * Carries an order's id, time and remark; the empty constructor leaves the strings null and the
 * time zero.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

public class OrderDetail extends BaseBean {
    public String orderId;
    public long orderTime;
    public String remark;

    public OrderDetail(){}

    public OrderDetail(String orderId, long orderTime, String remark) {
        this.orderId = orderId;
        this.orderTime = orderTime;
        this.remark = remark;
    }
}
