/*
 * Supplies a BxBrandItemVH for each BannerV5 item; BaseNewAdapter handles the data and binding,
 * and this class only picks the holder.
 */
package com.cynolor.app.store.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxBrandItemVH;

public class BxBrandV5Adapter extends BaseNewAdapter<BannerV5> {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BxBrandItemVH(parent);
    }
}
