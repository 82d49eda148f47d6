/*
 * Settlement response that adds to the OrderBase totals the usable balance, selectable and
 * unusable coupons, hongbao items, the recommended coupon and hongbao, activity, default address,
 * tips and any unsupported-area text.
 */
package com.cynolor.app.store.entity.resp.goods;

import com.cynolor.app.store.entity.resp.address.Address;

import java.util.List;

public class OrderSettle extends OrderBase {
    public OrderSettle() {
    }

    public double available_balance;//可用余额
    public List<CouponItem> coupon_list;//历史劵 可选
    public List<CouponItem> unusable_coupon_list;//不可选用劵
    public List<HongbaoItem> hongbao_list;//可用红包
    public HongbaoItem hongbao;
    public Activity activity;
    public Address shipping_address;//用户默认地址
    public CouponItem coupon;//默认推荐券，可选用
    public String tips;
    public String unsupported_area;

}
