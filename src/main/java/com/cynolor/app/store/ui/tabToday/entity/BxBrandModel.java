/*
 * Brand row of type 1007 with two banner lists, data and bannerList, which the class does not
 * link. It also has a refresh flag that starts true.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;

import java.util.List;

/**
 * 品牌list
 */
public class BxBrandModel extends BaseBxModel<List<BannerV5>> {

    public List<BannerV5> bannerList;

    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return 1007;
    }
}
