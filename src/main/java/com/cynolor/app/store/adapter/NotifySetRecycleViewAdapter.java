/*
 * Lists NotifySet entries as rows with a switch, inflated from item_my_set. A single
 * OnCheckedChangeListener, set through setSwitchListener, is shared by every row. Each switch is
 * tagged with its position so the listener can tell which entry changed.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.NotifySet;
import com.cynolor.app.store.entity.viewHolder.NotifySetViewHolder;

public class NotifySetRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, NotifySet> {

    /**
     * Null until setSwitchListener is called, so rows bound before that call get no listener.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_set, parent, false);
        return new NotifySetViewHolder(view);
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof NotifySetViewHolder) {
            NotifySetViewHolder notifySetViewHolder = ((NotifySetViewHolder) holder);
            // Listener and tag are set before bindHolder. If bindHolder changes the switch state,
            // the shared listener fires with this row's position already in the tag.
            notifySetViewHolder.sw_open.setOnCheckedChangeListener(onCheckedChangeListener);
            // The tag is the position at bind time and is refreshed only when the row is rebound.
            notifySetViewHolder.sw_open.setTag(position);
            notifySetViewHolder.bindHolder(context, lists.get(position), position);
        }
    }


}
