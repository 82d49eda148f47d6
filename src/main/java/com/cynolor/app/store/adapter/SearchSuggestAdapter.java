/*
 * Lists search suggestion strings and passes the current keyword to each row it binds. The
 * two-argument updateSource stores the keyword and then hands the list to the base class.
 * onBindViewHolder puts that keyword on the holder before asking it to bind the suggestion.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.SearchSuggestViewHolder;

import java.util.List;

public class SearchSuggestAdapter extends BaseRefreshRecycleViewAdapter<SearchSuggestViewHolder, String> {

    /**
     * This stays null until the two-argument updateSource is called. The base's one-argument
     * updateSource leaves the previous keyword in place.
     */
    String keyword;

    public void updateSource(String keyword, List lists) {
        this.keyword = keyword;
        updateSource(lists);
    }

    @Override
    public SearchSuggestViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggest, parent, false);
        SearchSuggestViewHolder holder = new SearchSuggestViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSuggestViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SearchSuggestViewHolder) {
            SearchSuggestViewHolder searchSuggestViewHolder = holder;
            // The keyword is set before bindHolder so the holder already has it while it binds
            // this row's text.
            searchSuggestViewHolder.setKeyword(keyword);
            searchSuggestViewHolder.bindHolder(context, lists.get(position), position);
        }
    }
}
