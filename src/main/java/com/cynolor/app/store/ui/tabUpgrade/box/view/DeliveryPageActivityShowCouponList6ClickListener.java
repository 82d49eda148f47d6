/*
 * Hands a click to the activity's showCouponList $6 handler and afterwards logs the view through
 * Sensors Data.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class DeliveryPageActivityShowCouponList6ClickListener implements View.OnClickListener {
  private final DeliveryPageActivity activity;

  DeliveryPageActivityShowCouponList6ClickListener(DeliveryPageActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    activity._lambda$showCouponList$6$DeliveryPageActivity(view);
    // Skipped when the handler throws, since it follows the handler call.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
