/*
 * Carries one memberKey string for the membership purchase page.
 */
package com.cynolor.app.store.entity.resp.h5;

/**
 * 嘿客开通会员页
 */
public class H5MemberPay {
    public String memberKey;
}
