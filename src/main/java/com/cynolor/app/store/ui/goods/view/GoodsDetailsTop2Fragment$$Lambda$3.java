/*
 * Click listener that keeps one Dialog and passes it, with the clicked view, to a static handler
 * in GoodsDetailsTop2Fragment, then records the click for analytics.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTop2Fragment$$Lambda$3 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTop2Fragment$$Lambda$3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The fragment itself is not held here; only the dialog is passed along.
        GoodsDetailsTop2Fragment._lambda$showListDialog$3$GoodsDetailsTop2Fragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
