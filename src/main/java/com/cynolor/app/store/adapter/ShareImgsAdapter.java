/*
 * Lists ShareImgs entries through the BaseNewAdapter base and creates a ShareImgsViewHolder from
 * the parent for every view type. The holder does its own inflation and binding.
 */
package com.cynolor.app.store.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.ShareImgs;
import com.cynolor.app.store.entity.viewHolder.ShareImgsViewHolder;

public class ShareImgsAdapter extends BaseNewAdapter<ShareImgs> {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ShareImgsViewHolder(parent);
    }
}
