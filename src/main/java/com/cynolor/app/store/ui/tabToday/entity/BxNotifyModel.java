/*
 * Row of type 1005 whose data is a list of Notify entries.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.Notify;

import java.util.List;

public class BxNotifyModel extends BaseBxModel<List<Notify>> {

    @Override
    public int getItemType() {
        return 1005;
    }
}
