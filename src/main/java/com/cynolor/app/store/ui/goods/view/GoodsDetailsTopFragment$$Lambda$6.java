/*
 * Captures a Dialog and, per click, calls GoodsDetailsTopFragment's static handler with the dialog
 * and view, then the click tracker.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTopFragment$$Lambda$6 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTopFragment$$Lambda$6(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the dialog is held, so no fragment instance is reached from this listener.
        GoodsDetailsTopFragment._lambda$showListDialog$6$GoodsDetailsTopFragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
