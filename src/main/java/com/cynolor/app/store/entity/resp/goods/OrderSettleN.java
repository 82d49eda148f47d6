package com.cynolor.app.store.entity.resp.goods;

import com.cynolor.app.store.entity.resp.address.Address;

import java.util.List;

/**
 * Describe: 下单 响应
 */
public class OrderSettleN {
    /**
     * Amounts here are float, while available_balance is double, as in OrderBase.
     */
    public float total_fee;//订单总价格
    public int total_num;//订单总个数
    public float payment;//订单实付款
    public float post_fee;//邮费
    public float discount_vip_fee;//权益价优惠金额
    public float discount_promotion_fee;//促销优惠金额
    public float discount_coupon_fee;//优惠券优惠金额
    public float pay_integral;//支付积分
    public String remark;//备注
    public String role;//角色
    public Address receiver_address;//地址
    public List<SettlePromotion> settle_promotion_item_list;
    public double available_balance;//可用余额

    public OrderSettle change() {
        return new OrderSettle();
    }

}
