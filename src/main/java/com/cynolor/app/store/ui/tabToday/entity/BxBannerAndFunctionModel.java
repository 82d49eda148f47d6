/*
 * Row of type 1000 that carries the home info for the banner and function block. It also holds a
 * refresh flag, which starts true, and a title height that callers set and read back.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;

public class BxBannerAndFunctionModel extends BaseBxModel<HomeInfoV5_5> {

    private boolean isRefresh = true;

    private int titleHeight;

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
