/*
 * Single-kind list adapter: every row is built as an UpgradeCourceHolder whatever the viewType,
 * and the raw BaseNewAdapter type leaves item types unchecked.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeCourceHolder;

public class UpgradeCourceAdapter extends BaseNewAdapter {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        return new UpgradeCourceHolder(parent);

    }
}
