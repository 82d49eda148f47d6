/*
 * Supplies a LiveGoodsHolder for every row, fixed to its TYPE_LIVE mode, so goods in this list
 * always render through that holder's live variant.
 */
package com.cynolor.app.live.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.adapter.holder.LiveGoodsHolder;

public class LiveGoodsAdapter extends BaseNewAdapter {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveGoodsHolder(parent, LiveGoodsHolder.TYPE_LIVE);
    }
}
