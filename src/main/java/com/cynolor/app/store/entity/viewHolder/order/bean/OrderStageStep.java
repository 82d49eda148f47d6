/*
 * Pairs a main and a second text line; the empty constructor leaves both null.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

public class OrderStageStep extends BaseBean {
    public String main;
    public String second;

    public OrderStageStep(){}

    public OrderStageStep(String main, String second) {
        this.main = main;
        this.second = second;
    }
}
