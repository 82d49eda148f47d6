/*
 * Buyer record turned into JSON with Gson; the constructor sets six fields, while isComplete
 * starts as "true".
 */
package com.cynolor.app.store.entity.requ;

import com.google.gson.Gson;

public class ServerUser {

    /**
     * gender comes before birthday in the parameters, unlike the field order, and every value is a
     * String.
     */
    public ServerUser(String vipNo, String vipName, String gender, String birthday, String phone, String address) {
        this.vipNo = vipNo;
        this.vipName = vipName;
        this.gender = gender;
        this.birthday = birthday;
        this.phone = phone;
        this.address = address;
    }

    /**
     * 必须是纯数字 买家账号
     */
    public String vipNo;
    /**
     * 买家姓名
     */
    public String vipName;
    /**
     * 出生年月日（20180505）
     */
    public String birthday;
    /**
     * 性别(0 女   1男)
     */
    public String gender;
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 买家住址
     */
    public String address;
    /**
     * 匹配结果（true,false） 暂时可不用
     */
    public String isComplete = "true";

    public String toJson() {
        return new Gson().toJson(this);
    }

}
