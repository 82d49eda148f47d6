/*
 * One recommendation type option: platform, name, coupon and enable flags, and selection state.
 */
package com.cynolor.app.bhs.entity;

public class BHSRecType {
    public String platform;
    public int existCoupon;
    public int enable;
    public String name;
    public boolean isSelect;
}
