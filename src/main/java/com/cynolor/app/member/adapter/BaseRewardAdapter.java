/*
 * Adapter for reward task rows; each row is held by a BaseRewardHolder created for the parent.
 */
package com.cynolor.app.member.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.adapter.holder.BaseRewardHolder;

public class BaseRewardAdapter extends BaseNewAdapter {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BaseRewardHolder(parent);
    }
}
