package com.cynolor.app.lottery.entity;

/**
 * Plain prize holder. sort defaults to 0 when unset, so such items tie in any ordering.
 */
public class PrizeInfo {
    public String prizeId;// 实物偶券编号 如果是优惠券 就是商品的券id
    public String prizeName;
    public String prizeType;//1、CASH 现金 2、DEPOSIT 抵扣 3、CONCENBS 优惠券 4、REALOBJ 实时物
    public String prizePicture;//优惠券存的是商品ID
    public String couponName;//奖品名描述
    public int sort;
    public String startUserTime;//用户可领时间
    public String endUserTime;
    public String couponActivityId;
}
