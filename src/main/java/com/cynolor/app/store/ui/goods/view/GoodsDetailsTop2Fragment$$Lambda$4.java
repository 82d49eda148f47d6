/*
 * Holds a single Dialog and, on each click, calls a static GoodsDetailsTop2Fragment handler with
 * that dialog and the view, then logs the click for analytics.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTop2Fragment$$Lambda$4 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTop2Fragment$$Lambda$4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking happens after the handler returns, so a throwing handler skips it.
        GoodsDetailsTop2Fragment._lambda$showListDialog$4$GoodsDetailsTop2Fragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
