/*
 * Click listener around one Dialog that invokes a static GoodsDetailsTopFragment handler with the
 * dialog and the clicked view, followed by analytics click tracking.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTopFragment$$Lambda$8 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTopFragment$$Lambda$8(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking follows the handler, so it is skipped if the handler throws.
        GoodsDetailsTopFragment._lambda$showListDialog$8$GoodsDetailsTopFragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
