/*
 * Wraps a list of banner entries as one adapter item of the banner type, with a flag telling
 * whether it came from a refresh.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import java.util.List;

public class LiveBannerList extends BaseBxModel<List<LiveBannerBean>> {

    private boolean isRefresh;//是否刷新

    /**
     * Stores the given list as the base model's data directly; a null list is accepted.
     */
    public LiveBannerList(List<LiveBannerBean> data, boolean isRefresh) {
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
        return LiveHotListAdapter.TYPE_BANNER;
    }
}
