/*
 * Holds commission and earnings amounts as plain double fields with snake_case names and has no
 * logic.
 */
package com.cynolor.app.store.entity.resp.newCommission;

public class NewCommissionInfo {
    public double total_commission;
    public double bihs_valid_fee;
    public double sangift_commission_day;
    public double today_order_money;
    public double earningday;
    public double earningmonth;
}
