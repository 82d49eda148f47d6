/*
 * Adapter for a list of Goods that shows one row kind only.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeGiftHolder;

public class UpgradeGiftAdapter extends BaseNewAdapter<Goods> {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so every Goods item gets the same gift holder.
        return new UpgradeGiftHolder(parent);
    }
}
