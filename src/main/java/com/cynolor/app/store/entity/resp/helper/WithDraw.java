/*
 * One withdrawal record with amount, fee, actual amount, time, status and remark.
 */
package com.cynolor.app.store.entity.resp.helper;

import java.io.Serializable;

public class WithDraw implements Serializable{
    public String title;
    public float amount;
    public float fee;
    public float actual_amount;
    public long withdraw_time;
    public int status;
    public String remark;


    // 1543593600 秒 = 2018-12-01 00:00 (UTC+8)
    public boolean isOver201812() {
        // The comparison is strictly greater-than, so a time equal to the cutoff returns false.
        return withdraw_time > 1543593600;
    }

    public WithDraw() {
    }

    /**
     * Sets only the actual amount and the time; the other fields keep their defaults.
     */
    public WithDraw(float actual_amount, long withdraw_time) {
        this.actual_amount = actual_amount;
        this.withdraw_time = withdraw_time;
    }
}
