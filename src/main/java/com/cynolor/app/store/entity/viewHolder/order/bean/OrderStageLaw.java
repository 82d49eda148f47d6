/*
 * Carries a single time value kept as text rather than a number.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

public class OrderStageLaw {
    public String time;

    public OrderStageLaw(){}

    public OrderStageLaw(String time) {
        this.time = time;
    }
}
