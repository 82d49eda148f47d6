/*
 * A header row placed between groups of search results.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title of the live search results; type 0 anchors, 1 rounds.
 */
public class LiveSearchTitle implements MultiItemEntity {

    /**
     * Header text, read directly as a public field.
     */
    public String data;
    private int type;

    public LiveSearchTitle(String data, int type) {
        this.data = data;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        // Always returns the title view type whatever type holds; type only tells which section
        // the header names.
        return LiveHotListAdapter.TYPE_SEARCH_TITLE;
    }
}
