/*
 * Anchor data reused unchanged for search results; only the adapter view type differs, set to the
 * search-anchor type.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.LiveAnchor;

/**
 * 主播搜索主播
 */

public class LiveTypeSearchAnchor extends LiveAnchor {

    @Override
    public int getItemType() {
        return LiveHotListAdapter.TYPE_SEARCH_ANCHOR;
    }
}
