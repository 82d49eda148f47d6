/*
 * Pairs an available balance amount with a selection flag, both set by the constructor and left
 * mutable afterward.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

public class OrderBalanceItem {
    public double available_balance;
    public boolean isSelect;

    public OrderBalanceItem(double available_balance, boolean isSelect) {
        this.available_balance = available_balance;
        this.isSelect = isSelect;
    }
}
