/*
 * Click listener that holds a GoodsDetailsTop2Fragment, hands each click to that fragment's
 * instance handler, then reports the click to analytics.
 */
package com.cynolor.app.store.ui.goods.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTop2Fragment$$Lambda$10 implements View.OnClickListener {
    private final GoodsDetailsTop2Fragment fragment;

    GoodsDetailsTop2Fragment$$Lambda$10(GoodsDetailsTop2Fragment goodsDetailsTop2Fragment) {
        this.fragment = goodsDetailsTop2Fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Runs before tracking, so if the handler throws, the click is never reported.
        this.fragment._lambda$getFreightByTemplateId$10$GoodsDetailsTop2Fragment(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
