/*
 * Holds one member coupon read from JSON: name, price, activity id and validity settings. Its
 * plain getters and setters store and return values unchanged.
 */
package com.cynolor.app.member.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MemberCouponBean {

    /**
     * name and price have no SerializedName, so they bind to JSON keys taken from the field names
     * by the Gson naming policy, unlike the annotated snake_case fields below.
     */
    private String name;
    private BigDecimal price;
    @SerializedName("coupon_activity_id")
    private String couponActivityId;
    @SerializedName("use_start_time")
    private String useStartTime;
    /**
     * The time fields stay as received: useStartTime and useStopTime are unparsed strings, useDays
     * is 0 when absent, and nothing here chooses between them by useTimeType.
     */
    @SerializedName("use_time_type")
    private String useTimeType;
    @SerializedName("use_days")
    private int useDays;
    @SerializedName("use_stop_time")
    private String useStopTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setUseStopTime(String useStopTime) {
        this.useStopTime = useStopTime;
    }

    public String getUseStopTime() {
        return useStopTime;
    }

    public String getCouponActivityId() {
        return couponActivityId;
    }

    public void setCouponActivityId(String couponActivityId) {
        this.couponActivityId = couponActivityId;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(String useTimeType) {
        this.useTimeType = useTimeType;
    }

    public int getUseDays() {
        return useDays;
    }

    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }
}
