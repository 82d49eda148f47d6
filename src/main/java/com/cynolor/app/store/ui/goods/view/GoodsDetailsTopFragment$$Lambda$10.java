/*
 * Click listener holding one Dialog that calls a static GoodsDetailsTopFragment handler with it
 * and the clicked view, then reports the click for analytics.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTopFragment$$Lambda$10 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTopFragment$$Lambda$10(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Handler first, tracking second; an exception here skips the report.
        GoodsDetailsTopFragment._lambda$showListDialog$10$GoodsDetailsTopFragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
