/*
 * Adapter over MqttLiveIM messages that gives every row a LiveIMHolder, whatever view type is
 * reported. Its type parameter lets the base adapter hold typed message data.
 */
package com.cynolor.app.live.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.adapter.holder.LiveIMHolder;
import com.cynolor.app.live.bean.db.MqttLiveIM;

public class LiveIMAdapter extends BaseNewAdapter<MqttLiveIM> {
    public boolean isSourcePop;

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveIMHolder(parent);
    }
}
