/*
 * Person totals for commission, money and order count, all stored as floats.
 */
package com.cynolor.app.store.entity.resp.helper;

public class PersonData {
    public float total_commission;
    public float total_money;
    public float order_num;
}
