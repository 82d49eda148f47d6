/*
 * Carries a target path and an order number for a native jump.
 */
package com.cynolor.app.store.entity.resp.h5;

/**
 * h5页面-》原生跳转小程序
 */
public class H5Native {
    public String to;// 跳转小程序的path
    public String order_no;// 审核成功的订单号
}
