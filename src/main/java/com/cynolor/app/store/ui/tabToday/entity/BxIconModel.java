/*
 * Row holding a list of BxFunction icons, reporting type 0.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import java.util.List;

public class BxIconModel extends BaseBxModel<List<BxFunction>> {

    @Override
    public int getItemType() {
        return 0;
    }
}
