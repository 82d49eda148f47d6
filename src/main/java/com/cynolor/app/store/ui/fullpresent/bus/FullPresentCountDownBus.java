/*
 * Plain holder for a countdown split into day, hour, minute and second. The constructor stores the
 * values as given, without checking their ranges, and all four fields stay publicly writable.
 */
package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 满赠活动倒计时: 天、时、分、秒
 */
public class FullPresentCountDownBus {
    public long day;
    public long hour;
    public long minute;
    public long second;

    public FullPresentCountDownBus(long day, long hour, long minute, long second) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
