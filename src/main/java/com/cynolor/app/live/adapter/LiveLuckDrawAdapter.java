/*
 * Supplies a LiveLuckDrawHolder for every row, whatever view type is asked for, so the draw list
 * uses a single layout.
 */
package com.cynolor.app.live.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.adapter.holder.LiveLuckDrawHolder;

public class LiveLuckDrawAdapter extends BaseNewAdapter {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveLuckDrawHolder(parent);
    }
}
