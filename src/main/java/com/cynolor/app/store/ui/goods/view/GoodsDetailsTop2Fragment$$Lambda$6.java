/*
 * Forwards each click, together with the captured Dialog, to a static GoodsDetailsTop2Fragment
 * handler and afterwards reports the view to the analytics click tracker.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTop2Fragment$$Lambda$6 implements View.OnClickListener {
    private final Dialog dialog;

    GoodsDetailsTop2Fragment$$Lambda$6(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Static call: no fragment instance is needed, only the dialog given at construction.
        GoodsDetailsTop2Fragment._lambda$showListDialog$6$GoodsDetailsTop2Fragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
