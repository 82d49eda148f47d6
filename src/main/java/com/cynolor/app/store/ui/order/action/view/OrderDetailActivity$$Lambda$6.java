/*
 * Passes each click to the stored OrderDetailActivity's
 * _lambda$onGetEInvoiceDetail$6$OrderDetailActivity handler and afterwards reports it via
 * SensorsDataAutoTrackHelper.trackViewOnClick, which keeps the activity's logic and analytics in a
 * fixed order.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class OrderDetailActivity$$Lambda$6 implements View.OnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailActivity$$Lambda$6(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.activity._lambda$onGetEInvoiceDetail$6$OrderDetailActivity(view);
        // If the handler throws, this line is not reached and the click is not recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
