/*
 * Holds the full state of one refund: amounts, reason, evidence, deadline, and the nested goods,
 * courier and return-address objects.
 */
package com.cynolor.app.store.entity.resp.refunds;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class RefundDetail {
    public int status;
    public String refund_no;
    public String order_no;
    public int goods_num;
    public float refund;
    public float express_price;
    public int type;
    public String reason;
    public String description;
    public String remark;
    public String pics;
    public String deadline;
    public long status_time;
    public Goods order_goods_item;
    public RefundsExpress express;
    public RefundAddress refund_address;

    /**
     * goodsId is camelCase, unlike every other field in this class.
     */
    public String goodsId;
}
