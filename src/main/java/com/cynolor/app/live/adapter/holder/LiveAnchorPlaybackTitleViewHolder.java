/*
 * Shows the fixed playback section title; nothing is bound.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;

public class LiveAnchorPlaybackTitleViewHolder extends BaseNewViewHolder<Object> {
    public LiveAnchorPlaybackTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_playback_title);
    }

    @Override
    protected void convert(Object data, int position) {

    }
}
