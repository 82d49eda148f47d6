/*
 * Serializable holder of a user's integral totals as BigDecimal values, a level text and a nested
 * TakeOrderNumber; fields map to JSON keys by their snake_case names.
 */
package com.cynolor.app.box.bean;

import com.cynolor.app.store.ui.tabUpgrade.box.entity.TakeOrderNumber;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 获取用户可用金额
 */

public class IntegralInfo implements Serializable {

    public BigDecimal integral;
    public BigDecimal stock_integral;
    public BigDecimal use_integral;
    public BigDecimal all_integral;
    public BigDecimal today_integral;
    public BigDecimal month_integral;
    public String box_level_text;
    public BigDecimal total_write_off;
    public TakeOrderNumber take_order_number_v_o;
    public String user_id;

}
