/*
 * Holds a GoodsDetailsTopFragment and sends each click to that fragment's instance handler before
 * the analytics helper records it.
 */
package com.cynolor.app.store.ui.goods.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GoodsDetailsTopFragment$$Lambda$28 implements View.OnClickListener {
    /**
     * Keeps the fragment reachable for as long as the view keeps this listener.
     */
    private final GoodsDetailsTopFragment fragment;

    GoodsDetailsTopFragment$$Lambda$28(GoodsDetailsTopFragment goodsDetailsTopFragment) {
        this.fragment = goodsDetailsTopFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.fragment._lambda$getFreightByTemplateId$28$GoodsDetailsTopFragment(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
