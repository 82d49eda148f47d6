/*
 * One integral record: timestamp, amount, description and balance, mapped by field name.
 */
package com.cynolor.app.box.bean;

import java.math.BigDecimal;

public class BoxIncome {
    public long created_at;
    public BigDecimal integral;
    public String integral_desc;
    public BigDecimal balance_integral;
}
