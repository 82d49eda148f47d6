package com.cynolor.app.store.entity.resp.helper;

/**
 * 实名信息获取
 */

public class RealNameAuthStatus {
    /**
     * A missing key reads as false, meaning not verified.
     */
    public boolean authStatus;//是否已认证
    public String authType;//认证方式
    public String authRef;//认证参考号(由实名认证组生成)
}
