/*
 * Wraps the upcoming live records as a single adapter item of the wait-loop type, with a refresh
 * flag.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import java.util.List;

public class LiveWaitList extends BaseBxModel<List<LiveRecordsTypeBean>> {

    private boolean isRefresh;//是否刷新

    /**
     * Records in the list keep their own item types; this wrapper's type applies only to the group
     * as one item.
     */
    public LiveWaitList(List<LiveRecordsTypeBean> data, boolean isRefresh) {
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
        return LiveHotListAdapter.TYPE_WAIT_LOOP;
    }
}
