/*
 * Wraps one Dialog; each click calls GoodsDetailsTopFragment's static handler with it and the
 * view, and the click is then tracked for analytics.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTopFragment$$Lambda$9 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTopFragment$$Lambda$9(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Static call, so the listener holds the dialog but not the fragment.
        GoodsDetailsTopFragment._lambda$showListDialog$9$GoodsDetailsTopFragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
