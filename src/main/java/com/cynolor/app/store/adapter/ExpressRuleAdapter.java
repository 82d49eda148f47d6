/*
 * Supplies ExpressRuleViewHolder rows for a list of FreightIntervalDetail entries, leaving storage
 * and binding to BaseNewAdapter and the holder.
 */
package com.cynolor.app.store.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.store.entity.resp.FreightIntervalDetail;
import com.cynolor.app.store.entity.viewHolder.ExpressRuleViewHolder;

public class ExpressRuleAdapter extends BaseNewAdapter<FreightIntervalDetail> {
    @Override
    public ExpressRuleViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ExpressRuleViewHolder(parent);
    }
}
