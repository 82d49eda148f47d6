package com.cynolor.app.bhs.entity;

import java.util.List;

/**
 * @描述:返利订单记录
 */
public class BHSOrder {


    /**
     * sellerNick : 小天鹅进口超市
     * tradeStatus : TRADE_CLOSED
     * goodsId : 559460605755
     * tradeCreateTime : 2018-11-20 15:35:20
     * num : 1
     * payTime : 2018-09-28 11:23:31
     * imageUrl : https://img.alicdn.com/bao/uploaded/i1/656849975/O1CN013kv1N41PPHVZfHdbl_!!656849975.jpg
     * shopNick : 小天鹅进口超市
     * payment : 141
     * glevelId :
     * orderType : 渠道订单
     * prepareGlevelCommission : 7.35
     * userId : 88d955062429473a9f6ccac4b40d2f63
     * id : ifb-5d613fc409d7ec6834b0d8ab
     * sysEarningStatus : ISYSEARNING
     * memberType : 1
     * plevelId :
     * platform : taobao
     * title : 【冻货】Orimono.jp日本进口切片益生菌多糖烤脆蔬菜干 生物燃料原料 调试粉(牛肉粉2500磅)
     * plevelCommissionRate : 10.00%
     * selfCommissionRate : 70.00%
     * preparePlevelCommission : 14.70
     * glevelCommissionRate : 10.00%
     * price : N/A
     * tradePayTime : 2018-09-28 11:23:31
     * tid : 519872563695889441
     * relationId : 1848d753cda775cd29b52eaf8cc46103
     * createdAt : 1565165763000
     * updatedAt : 1565165763000
     * commission : 19.95
     * prepareSelfCommission : 102.9
     * commissionRate : 70.00%
     */

    public String sellerNick;
    public String tradeStatus;
    public String goodsId;
    public String tradeCreateTime;
    public int num;
    public String payTime;
    public String imageUrl;
    public String shopNick;
    public String orderType;
    public String userId;
    public String id;
    public String sysEarningStatus;

    public String glevelId;
    public String platform;

    public String plevelId;
    public String title;
    /**
     * payment is a double, but price is text and can be "N/A" as in the sample, so price cannot be
     * assumed numeric.
     */
    public double payment;

    public String tradePayTime;
    public String tid;
    public String relationId;
    public String createdAt;
    public String updatedAt;

    /**
     * 冻结佣金
     */
    public double commission;
    /**
     * 1.普通用户，2.VIP用户
     */
    public int memberType;
    /**
     * This field is separate from prepareSelfCommission below; the sample JSON only carries
     * prepareSelfCommission.
     */
    public double selfPrepareCommission;

    // 预估自买返利比率
    public String commissionRate;
    /**
     * Rates arrive as text with a percent sign, for example "70.00%", so the sign must be stripped
     * before any arithmetic.
     */
    public String plevelCommissionRate;
    public String glevelCommissionRate;
    public String selfCommissionRate;


    // 预估下单上级返点
    public String price;
    /**
     * The prepared commissions are Strings, while commission is a double.
     */
    public String preparePlevelCommission;//上级返利
    public String prepareGlevelCommission;//上上级返利
    public String prepareSelfCommission;//预估自买返利

    public int refundTag;//是否退款 1退款

    /**
     * Set when this object wraps a page of orders.
     */
    public List<BHSOrder> list;


}
