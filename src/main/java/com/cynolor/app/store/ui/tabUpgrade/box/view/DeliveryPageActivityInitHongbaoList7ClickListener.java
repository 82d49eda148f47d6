/*
 * Forwards a click to DeliveryPageActivity's _lambda$initHongbaoList$7$ handler, together with the
 * list captured at construction, and then reports the click to Sensors Data.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

final class DeliveryPageActivityInitHongbaoList7ClickListener implements View.OnClickListener {
  private final DeliveryPageActivity activity;

  /**
   * Captured once, so every click passes this same list instance to the handler.
   */
  private final List list;

  DeliveryPageActivityInitHongbaoList7ClickListener(DeliveryPageActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    activity._lambda$initHongbaoList$7$DeliveryPageActivity(list, view);
    // Tracking runs after the handler, so a handler that throws skips it.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
