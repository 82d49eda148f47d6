package com.cynolor.app.store.entity.resp.helper;

import java.io.Serializable;
import java.util.List;

/**
 * This class is Serializable, so the Invite and WithDraw elements in its lists must stay
 * Serializable too.
 */
public class CashInfo implements Serializable {
    public double predict_earnings; //预估收益
    public int order_yesterday;//昨日有效订单
    public int order_today;//今日有效订单
    public double estimated_commission_yesterday;//昨日佣金
    public double estimated_commission_today;//今日佣金
    public String des;

    //和盒子有关的字段
    public int self_box_num; // 个人盒子数；
    public int team_box_num; // 团队片数；
    public double personal_money;//个人热销收益
    public double team_money;//团队热销收益
    public int product_promotion_order;//商品推广订单
    public int product_promotion_quantity;// 商品推广件数
    public List<Invite> invite; // 邀请等级 几级多少人
    public int home_box_num;//嘿之家片数
    public int goods_num;//商品库数
    public double commission;//佣金 元(积分兑现需要减去佣金兑换积分量)
    public double commissioned_cash;//累计佣金
    public double undrawn_cash;//未提现佣金
    /**
     * Stored as received. Nothing here sums the parts listed in the note.
     */
    public double total_revenue;//预计总收益 元（佣金+推广金+分享金+广销金）
    public List<WithDraw> withdraw_list;

}
