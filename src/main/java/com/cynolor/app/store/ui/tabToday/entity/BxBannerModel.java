/*
 * Banner list row of type 1001. Its refresh flag starts true and changes only through setRefresh.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;

import java.util.List;

public class BxBannerModel extends BaseBxModel<List<BannerV5>> {

    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return 1001;
    }
}
