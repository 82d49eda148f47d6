/*
 * Click listener bound to one Dialog: each click goes to a static GoodsDetailsTop2Fragment method
 * with the dialog and the clicked view, then to click tracking.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTop2Fragment$$Lambda$5 implements View.OnClickListener {
    /**
     * Set once in the constructor and reused for every click.
     */
    private final Dialog dialog;

    GoodsDetailsTop2Fragment$$Lambda$5(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        GoodsDetailsTop2Fragment._lambda$showListDialog$5$GoodsDetailsTop2Fragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
