/*
 * Plain holder of integral, fee and total amounts plus two display flags; it has only the default
 * constructor, so every field starts at zero or false until assigned.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

public class OrderIntegral extends BaseBean {
    //积分金额
    public double box_integral;
    //支付积分
    public double pay_integral;
    //商品运费
    public double express_fee;
    //商品总费用
    public double total;
    //是否显示积分头
    public boolean isShowIntegral;
    public boolean isMarkupGoods;
    public double mark_up_goods_fee;
    public double markup_express_fee;
    public double box_goods_fee;
}
