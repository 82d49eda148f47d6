package com.cynolor.app.store.entity.requ;

import com.cynolor.app.store.entity.BaseRequestBean;

public class UserInfoUpdateBean extends BaseRequestBean {
    /**
     * 昵称 real_name
     * 邮箱 email
     * 生日 birthday
     * 男--女 = 0 = 1
     * 性别 sex
     */
    public String field;
    /**
     * field names the attribute to change, and content carries its new value as a string, sex
     * included.
     */
    public String content;

}
