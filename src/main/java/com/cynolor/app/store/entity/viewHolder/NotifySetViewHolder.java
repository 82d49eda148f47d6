/*
 * Shows one notification setting as a row, with its name in a text view and its on or off state in
 * a switch.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.NotifySet;

public class NotifySetViewHolder extends BaseViewHolder<NotifySet> {

    @BindView(R2.id.tv_main)
    public TextView tv_main;
    @BindView(R2.id.sw_open)
    public Switch sw_open;

    public NotifySetViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, NotifySet resp, int position) {
        // The null checks let the holder bind even if a view field was never assigned.
        if (tv_main != null)
            tv_main.setText(resp.name);
        // The switch is checked only when setting equals 1, so 0 or any other value shows it off;
        // no change listener is set here.
        if (sw_open != null)
            sw_open.setChecked(resp.setting == 1);
    }

}
