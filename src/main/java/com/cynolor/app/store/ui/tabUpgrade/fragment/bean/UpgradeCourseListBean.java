/*
 * Presents a BussinessCollegeSearch result as one row of the mixed upgrade list, tagged
 * TYPE_COURSE so the adapter builds a course list holder for it.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.bean;

import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpgradeCourseListBean extends BussinessCollegeSearch implements MultiItemEntity {
    @Override
    public int getItemType() {
        return HomeUpgradeForRegionAdapter.TYPE_COURSE;
    }
}
