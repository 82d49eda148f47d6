/*
 * Holds one shipping address as public fields and is also reused for an address-recognition result
 * (error_message or a nested shipping_address) and for a partner prize claim. The default flag is
 * stored as a string and is read and written through isDefaultBool and setDefault. getFullAddress
 * joins province, city, area and detail, treating any null part as empty.
 */
package com.cynolor.app.store.entity.resp.address;

import java.io.Serializable;

/**
 * 收货地址. Also posted on RxBus with a type: 19 picked at checkout, 20 deleted.
 */
public class Address implements Serializable {

    public String address_id;
    public String name;
    public String region_code;
    public String mobile;
    public String country;
    public String province;
    public String city;
    public String area;
    public String detail;
    /**
     * "1" 默认地址, "0" 非默认
     */
    public String is_default;

    /**
     * 地址识别结果: error_message 有值表示识别失败, 否则 shipping_address 为识别出的地址
     */
    public String error_message;
    public Address shipping_address;

    /**
     * 城市合伙人领奖地址: 选择的奖品(json)
     */
    public String select_presents;
    public String goodsIdList;

    /**
     * Event code read by RxBus receivers, set only by the two-argument constructor; the other
     * constructors leave it 0.
     */
    public int type;
    public boolean isCheck;
    public boolean isShowArrow = true;

    public Address() {
    }

    public Address(int type, String address_id) {
        this.type = type;
        this.address_id = address_id;
    }

    /**
     * An address of an existing order: detail holds the whole address text.
     */
    public Address(String name, String mobile, String region_code, String detail, boolean isShowArrow) {
        this.name = name;
        this.mobile = mobile;
        this.region_code = region_code;
        this.detail = detail;
        this.isShowArrow = isShowArrow;
    }

    public String getCode() {
        return address_id;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isDefaultBool() {
        // Compares against the literal first, so a null is_default reads as false instead of
        // throwing.
        return "1".equals(is_default);
    }

    public void setDefault(boolean isDefault) {
        is_default = isDefault ? "1" : "0";
    }

    /**
     * 省市区
     */
    public String getPCA() {
        // Example: province "A", city null, area "C" yields "AC", not "AnullC".
        return notNull(province) + notNull(city) + notNull(area);
    }

    public String getFullAddress() {
        return getPCA() + notNull(detail);
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }
}
