/*
 * Service and logistics rating row for an order evaluation, tagged TYPE_OTHER so
 * GoodsEvaluateAdapter can give it its own layout apart from the goods rows.
 */
package com.cynolor.app.store.ui.order.action.bean;

import com.cynolor.app.store.ui.order.action.adapter.GoodsEvaluateAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Service and logistics rating row below the goods of an order evaluation.
 */
public class OtherEvaluateModel implements MultiItemEntity {

    /**
     * Both scores start at 0.0 until a setter is called.
     */
    private float serviceScore;
    private float logisticsScore;
    /**
     * Defaults to true, so a new row is editable until setCan_edit(false) is called.
     */
    private boolean can_edit = true;

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

    public float getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(float logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public boolean isCan_edit() {
        return can_edit;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    @Override
    public int getItemType() {
        return GoodsEvaluateAdapter.TYPE_OTHER;
    }
}
