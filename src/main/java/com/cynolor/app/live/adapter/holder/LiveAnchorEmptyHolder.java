/*
 * Shows the fixed empty-state layout for the anchor list; there is no data to bind.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.bean.list.LiveAnchorEmpty;

public class LiveAnchorEmptyHolder extends BaseNewViewHolder<LiveAnchorEmpty> {
    public LiveAnchorEmptyHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_anchor_empty);
    }

    @Override
    protected void convert(LiveAnchorEmpty data, int position) {

    }
}
