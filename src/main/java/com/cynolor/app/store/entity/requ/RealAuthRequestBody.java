/*
 * Collects a real-name verification submission: identity, bank card, personal details, certificate
 * photos and the SMS code; the fields are public and set one by one.
 */
package com.cynolor.app.store.entity.requ;

/**
 * 实名认证提交
 */
public class RealAuthRequestBody {
    /**
     * 证件类型
     */
    public String auth_type;
    public String auth_name;
    public String auth_no;
    public String bank_no;
    public String bank_name;
    public String bank_mobile;
    public String bank_area;
    public String birthday;
    public String gender;
    public String country;
    /**
     * 证件照片，正面和反面用逗号隔开
     */
    public String certificates;
    public String sms_code;
    public String ref;
}
