/*
 * Shows Goods search results in a RecyclerView on top of the shared refresh adapter base. Each new
 * holder gets one of two layouts, picked from the isVertical flag set through setV, and receives
 * the isSelect flag given to the constructor. Binding runs the base class binding first and then
 * fills the holder from the base's lists at the same position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.SearchResultViewHolder;

public class SearchResultAdapter extends BaseRefreshRecycleViewAdapter<SearchResultViewHolder, Goods> {

    private boolean isSelect;

    public SearchResultAdapter(boolean isSelect) {
        this.isSelect = isSelect;
    }

    private boolean isVertical = false;

    /**
     * This only affects holders created after the call, because the layout is chosen in
     * onMyCreateViewHolder and nothing is refreshed here, so call it before rows are created.
     */
    public void setV(boolean vertical) {
        isVertical = vertical;
    }

    @Override
    public SearchResultViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(isVertical ? R.layout.item_search_result_v : R.layout.item_search_result, parent, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(view, isSelect);
        // A click on the row goes to this adapter's own click handling from the base class.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SearchResultViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
