/*
 * Carries a message text and whether it may be edited; the empty constructor gives null text and
 * not editable.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

public class OrderMessage extends BaseBean {
    public String message;
    public boolean isEditable;

    public OrderMessage(){}

    public OrderMessage(String message, boolean isEditable) {
        this.message = message;
        this.isEditable = isEditable;
    }
}
