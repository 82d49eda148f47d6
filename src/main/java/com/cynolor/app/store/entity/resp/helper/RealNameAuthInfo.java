package com.cynolor.app.store.entity.resp.helper;

import java.io.Serializable;

public class RealNameAuthInfo implements Serializable {


    /**
     * status 0 means not verified, but status_check 0 means under review. Keep the two codes
     * apart.
     */
    public int status;//认证状态 1通过，2未通过，3审核中，0未认证
    public String real_name;
    public String id_card_no;
    public String bank_no;//储蓄卡号
    public String bank_mobile;//预留手机号
    public String bank_name;//银行名称
    public String bank_area;//银行区域
    public int status_check;//认证状态 0 -1 为审核中（不能重新提交），1为审核通过(不能重新提交) 其他失败状态都能重新提交状态
    public String bank_mobile_region;//预留手机地区
    public int every_day_max_submit_count; //每日最大可提交次数
    public int today_submit_count; //今日已提交数
}
