/*
 * Routes a click to the activity's showCancelButton $1 handler and, once that returns, reports the
 * view to Sensors Data.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class DeliveryPageActivityShowCancelButton1ClickListener implements View.OnClickListener {
  private final DeliveryPageActivity activity;

  DeliveryPageActivityShowCancelButton1ClickListener(DeliveryPageActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    activity._lambda$showCancelButton$1$DeliveryPageActivity(view);
    // Ordered after the handler; a thrown exception stops the tracking call.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
