/*
 * Real-name verification details: the chosen auth type, identity and bank card fields, a status
 * with its message, personal data, and the list of available auth types.
 */
package com.cynolor.app.store.entity.resp.helper;

import java.io.Serializable;
import java.util.List;

public class RealNameAuthInfoV2 implements Serializable {

    public String auth_type;//1 银行卡认证，2 实名认证(当前暂时是实名认证)
    public String auth_name;
    public String auth_no;//储蓄卡号
    public String bank_no;//银行卡号
    public String bank_mobile;//预留手机号
    public String bank_name;//银行名称
    public String bank_area;//银行区域
    public int status;
    public String status_msg;
    public String bank_mobile_region;//预留手机地区
    public String gender;
    public String birthday;
    public String certificates;
    public String country;

    public List<Bean> auth_types;

    /**
     * Bean is a non-static inner class, so each instance is tied to an enclosing
     * RealNameAuthInfoV2.
     */
    public class Bean implements Serializable {
        public String type;
        public String name;
    }
}
