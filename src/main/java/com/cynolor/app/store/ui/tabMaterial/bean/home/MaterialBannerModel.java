/*
 * List item model whose data is a BannerV5 list and whose item type is always
 * IMaterialType.Adapter.TYPE_BANNER.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import java.util.List;

public class MaterialBannerModel extends BaseBxModel<List<BannerV5>> {

    /**
     * Starts true and changes only through setRefresh.
     */
    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Adapter.TYPE_BANNER;
    }
}
