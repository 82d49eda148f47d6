package com.cynolor.app.store.ui.tabUpgrade.fragment.bean;

import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpgradeCourseListBean extends BussinessCollegeSearch implements MultiItemEntity {
    @Override
    public int getItemType() {
        // The literal 5 must stay equal to HomeUpgradeForRegionAdapter.TYPE_COURSE, or this row is
        // built by a different holder.
        return 5;
    }
}
