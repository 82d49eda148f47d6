/*
 * Home summary for the box section: a stock count plus counters for applications, approvals,
 * top-director applications and pickup orders. The field names double as JSON keys.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import android.text.TextUtils;

public class BoxHome {
    /**
     * 库存数量
     */
    public int stock_number;
    //总库存,带文案
    private String total_stock_number_msg;
    /**
     * apply_number_vo : 补货申请
     */
    public ApplyNumber apply_number_vo;
    /**
     * top_director_apply_number_vo : 总经销商申请
     */
    public TopDirectorApplyNumber top_director_apply_number_vo;
    /**
     * approve_number_vo : 补货审核
     */
    public ApproveNumber approve_number_vo;
    /**
     * take_order_number_vo : 提货订单
     */
    public TakeOrderNumber take_order_number_vo;

    /**
     * Returns a fixed prompt when the message is null or empty; the counter objects have no such
     * fallback and may be null.
     */
    public String getTotalStockNumberMsg() {
        if (TextUtils.isEmpty(total_stock_number_msg)) {
            return "查看库存,立即提货";
        } else {
            return total_stock_number_msg;
        }
    }
}
