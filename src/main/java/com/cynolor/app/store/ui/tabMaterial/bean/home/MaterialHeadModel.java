/*
 * List item model whose data is a MaterialClassify list; it always reports
 * IMaterialType.Adapter.TYPE_HOME_HEAD as its item type and carries an isRefresh flag that starts
 * true and changes only through setRefresh.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

import java.util.List;

public class MaterialHeadModel extends BaseBxModel<List<MaterialClassify>> {

    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Adapter.TYPE_HOME_HEAD;
    }
}
