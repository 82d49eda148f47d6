/*
 * Commission summary held as floats for periods such as the current month, the current week and
 * today, plus withdrawn and unwithdrawn amounts and daily counts.
 */
package com.cynolor.app.store.entity.resp.helper;

public class CommissionHome {

    /**
     * current_month : 5877.23
     * lash_month : 4815.33
     * current_week : 812.81
     * today : 201.18
     * yesterday : 58.93
     */
    public float total;
    public float current_month;
    public float lash_month;
    public float current_week;
    public float today;
    public float yesterday;
    public float withdraw;
    public float unwithdraw;
    public int today_num;
    public int yesterday_num;

}
