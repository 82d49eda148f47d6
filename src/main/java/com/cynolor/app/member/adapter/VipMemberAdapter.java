/*
 * Supplies a single holder kind: whatever the view type, a new VipMemberHolder is built for the
 * parent.
 */
package com.cynolor.app.member.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.adapter.holder.VipMemberHolder;

public class VipMemberAdapter extends BaseNewAdapter {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new VipMemberHolder(parent);
    }
}
