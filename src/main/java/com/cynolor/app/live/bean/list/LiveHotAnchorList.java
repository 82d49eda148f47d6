/*
 * Same wrapper pattern as the banner list, but for hot anchors: the whole list becomes one adapter
 * item of the hot-anchor type.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import java.util.List;

public class LiveHotAnchorList extends BaseBxModel<List<LiveHotAnchor>> {

    private boolean isRefresh;//是否刷新

    /**
     * The refresh flag is set here and can be changed later through setRefresh; nothing in this
     * class reads it.
     */
    public LiveHotAnchorList(List<LiveHotAnchor> data, boolean isRefresh) {
        this.data = data;
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return LiveHotListAdapter.TYPE_HOT_ANCHOR;
    }
}
