/*
 * Supplies a BXPushTodayItemVH for each BestSeller item; list handling and binding come from
 * BaseNewAdapter.
 */
package com.cynolor.app.store.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BXPushTodayItemVH;

public class BxPushTodayV5Adapter extends BaseNewAdapter<BestSeller> {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BXPushTodayItemVH(parent);
    }
}
