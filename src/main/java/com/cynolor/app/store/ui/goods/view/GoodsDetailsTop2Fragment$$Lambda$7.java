/*
 * Keeps one Dialog; a click calls GoodsDetailsTop2Fragment's static handler with that dialog and
 * the view, then the analytics helper records the click.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTop2Fragment$$Lambda$7 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTop2Fragment$$Lambda$7(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The same dialog reference is passed on every click, so repeated clicks all reach one
        // dialog.
        GoodsDetailsTop2Fragment._lambda$showListDialog$7$GoodsDetailsTop2Fragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
