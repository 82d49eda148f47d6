/*
 * Creates a BxFunctionItemVH for each Goods item and hands every holder the width given at
 * construction.
 */
package com.cynolor.app.store.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxFunctionItemVH;

public class BxFunctionV5Adapter extends BaseNewAdapter<Goods> {

    /**
     * Public and read only at holder creation, so a change affects only holders created
     * afterwards.
     */
    public int width;

    public BxFunctionV5Adapter(int width) {
        this.width = width;
    }

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BxFunctionItemVH(parent, width);
    }
}
