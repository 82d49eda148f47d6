/*
 * Forwards each click on its view to OrderDetailActivity's
 * _lambda$showCancelButton$1$OrderDetailActivity handler, using the activity instance passed to
 * the constructor, then records the click with SensorsDataAutoTrackHelper.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class OrderDetailActivity$$Lambda$1 implements View.OnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailActivity$$Lambda$1(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.activity._lambda$showCancelButton$1$OrderDetailActivity(view);
        // Runs only after the handler returns normally, so a click whose handler throws is not
        // tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
