/*
 * List item model that extends the raw BaseBxModel with no data of its own; it only reports
 * IMaterialType.Adapter.TYPE_LINE as its item type.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;

public class MaterialLineModel extends BaseBxModel {
    @Override
    public int getItemType() {
        return IMaterialType.Adapter.TYPE_LINE;
    }
}
