/*
 * Carries the fields of one refund application and has no behaviour of its own; RefundLogData
 * holds it as apply_info.
 */
package com.cynolor.app.store.entity.resp.refunds;

public class ApplyInfo {
    public String order_no;
    public String order_item_id;
    public String reason;
    public String description;
    public float refund;
    public int goods_num;
    public int type;
    public String pics;
    public String express_status;
}
