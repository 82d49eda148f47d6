/*
 * Multi-type list adapter for the full-cut promotion screen. It picks a holder class for each view
 * type and carries the countdown state that FullCutHeadHolder reads and writes on every bind.
 */
package com.cynolor.app.store.ui.goods.adapter;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;

public class FullCutAdapter extends BaseNewMultiAdapter {

    public static final int TYPE_ADAPTER_HEAD = 1000;
    public static final int TYPE_ADAPTER_DATA = 2000;
    /**
     * Appended to "pause_count_down_" to build the cache key for the saved end time. Because it is
     * the creation time in milliseconds, adapters created in different milliseconds keep separate
     * saved countdowns.
     */
    public long tag = System.currentTimeMillis();
    /**
     * Kept on the adapter so each head bind can cancel the timer started by the previous bind.
     */
    public CountDownTimer timer;
    /**
     * Set to true when the countdown has ended and false while time remains.
     */
    public boolean isActivityFinish;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants gets an EmptyHolder, so no type leaves the
        // list without a holder.
        switch (viewType) {
            default:
                return new EmptyHolder(parent);
            case TYPE_ADAPTER_HEAD:
                return new FullCutHeadHolder(parent);
            case TYPE_ADAPTER_DATA:
                return new FullCutGoodsHolder(parent);
        }
    }

}
