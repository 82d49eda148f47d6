/*
 * Wraps an ordered list of OrderStageStep entries; the constructor stores the caller's list
 * itself, not a copy.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

import java.util.List;

public class OrderStage extends BaseBean {
    public List<OrderStageStep> stageSteps;

    public OrderStage(){}

    public OrderStage(List<OrderStageStep> stageSteps) {
        if (this.stageSteps != null) {
            this.stageSteps.clear();
        }
        this.stageSteps = stageSteps;
    }
}
