/*
 * On click, passes its stored Dialog and the view to a static GoodsDetailsTopFragment handler,
 * then reports the click to analytics.
 */
package com.cynolor.app.store.ui.goods.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTopFragment$$Lambda$7 implements View.OnClickListener {
    /**
     * Fixed at construction; every click uses this same dialog.
     */
    private final Dialog dialog;

    GoodsDetailsTopFragment$$Lambda$7(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        GoodsDetailsTopFragment._lambda$showListDialog$7$GoodsDetailsTopFragment(this.dialog, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
