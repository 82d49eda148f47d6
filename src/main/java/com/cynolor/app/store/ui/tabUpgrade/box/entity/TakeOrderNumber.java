/*
 * Pickup-order counts by state, with field names as JSON keys. It is Serializable without a
 * serialVersionUID, so the JVM derives one from the class shape.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import java.io.Serializable;

public class TakeOrderNumber implements Serializable {

    /**
     * 已完成
     */
    public int take_order_completed_number;
    /**
     * 待付款
     */
    public int take_order_paying_number;
    /**
     * 待收货
     */
    public int take_order_receiving_number;
    /**
     * 待分配
     */
    public int take_order_sending_number;
}
