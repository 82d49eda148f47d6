/*
 * Builds rows for a list that mixes followed entries with a search header. The base multi-type
 * adapter passes each view type here and gets back the matching holder.
 */
package com.cynolor.app.live.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.live.adapter.holder.LiveFollowListHolder;
import com.cynolor.app.live.adapter.holder.LiveSearchHeadHolder;

public class LiveFollowListAdapter extends BaseNewMultiAdapter {

    public static final int TYPE_FOLLOW = 1;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOLLOW:
                return new LiveFollowListHolder(parent);
            // Reuses the hot list's search-anchor code (107), so rows of that type get the same
            // search header in both lists.
            case LiveHotListAdapter.TYPE_SEARCH_ANCHOR:
                return new LiveSearchHeadHolder(parent);
            // Any other type, including 0, falls back to an EmptyHolder instead of failing.
            default:
                return new EmptyHolder(parent);
        }
    }
}
