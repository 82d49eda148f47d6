package com.cynolor.app.bhs.entity;

import java.util.List;

/**
 * Trade record that also acts as a page wrapper through list and pageInfo. Amount types are mixed:
 * num, commission and payment are Strings, while totalCommission and prepareCommission are
 * doubles. In the second sample, prepareCommission 74.25 = payment 165 × 45.00%. Here the rate has
 * no percent sign, unlike BHSOrder.
 */
public class BHSTrade {


    /**
     * tid : 538090610162198139
     * title : Touchlab/适用于loreal欧莱雅粉底液DF棉芯日BB美妆蛋洗海绵BB美妆丝瓜不吃粉
     * num : 1
     * goodsId : 542463951200
     * tradeStatus : TRADE_FINISHED
     * commission : 1.53
     * tradeCreateTime : 2018-10-13 17:40:56
     * tradePayTime : 2018-10-13 17:40:56
     * imageUrl : https://img.alicdn.com/i1/T1Y.p.XDpiXXcVgOw4_073957.jpg
     * payment : 6
     * platform : taobao
     */

    public String tid;
    public String parentTid;
    public String title;
    public String shopType;
    public String num;
    public String goodsId;
    public String tradeStatus;

    public String commission;
    public String tradeCreateTime;
    public String tradePayTime;
    public String imageUrl;
    public String payment;
    public String platform;
    public String price;

    /**
     * statTime : 2018-10-13 00:00:00
     * buyerType : 0
     * 0：普通；1：罚没；2：渠道
     */

    public String statTime;
    /**
     * buyerType is text, so compare it with "0", "1" and "2" rather than ints.
     */
    public String buyerType;
    /**
     * 佣金比例
     */
    public String commissionRate;
    /**
     * 佣金总额
     */
    public double totalCommission;
    /**
     * 预估佣金
     */
    public double prepareCommission;
    /**
     * 佣金结算状态
     * 0：预估，1：结算，2无
     */
    public String settleStatus;
    public String userId;
    public String relationId;
    /**
     * 自己的返利
     * 0 表示不能参与
     * <p>
     * -1：未发放，0：不发放，1：发放
     */
    public String selfCommission;
    /**
     * selfCommission and plevelCommission are Strings, so their codes -1, 0 and 1 are compared as
     * text.
     */
    public String selfCommissionRate;
    /**
     * 上级的返利
     * 0 表示不能参与
     * <p>
     * -1：未发放，0：不发放，1：发放
     */
    public String plevelCommission;
    public String plevelCommissionRate;
    /**
     * 剩余佣金
     */
    public String residueCommission;
    /**
     * commission : 21.69
     * commissionRate : 45.00
     * num : 1
     * parentTid : 537876713908823240
     * payment : 165
     * platform : taobao
     * price : 108实付金额，商品当前价格（未减优惠券/立减）
     * prepareCommission : 74.25
     * shopType : C
     * statTime : 2018-10-30 00:00:00
     * title : 【霍尼韦尔旗舰店】Honeywell 加湿器家用迷你小型 卧室婴儿桌面房间小机 HUL711C
     * totalCommission : 23.1
     * totalTradeNum : 48
     * tradeCreateTime : 2018-10-27 23:06:41
     * tradePayTime : 2018-10-27 23:06:41
     * tradeStatus : TRADE_FINISHED
     */

    public String mobile;
    public String nick;
    public String totalTradeNum;

    /**
     * Both fields refer back to BHSTrade, so nesting can go as deep as the JSON does.
     */
    public List<BHSTrade> list;
    public BHSTrade pageInfo;
}
