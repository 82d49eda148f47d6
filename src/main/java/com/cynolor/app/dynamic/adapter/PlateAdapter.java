/*
 * A quick adapter that inflates item_plate for each Plate.
 */
package com.cynolor.app.dynamic.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.Plate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 版块adapter
 */

public class PlateAdapter extends BaseQuickAdapter<Plate, BaseViewHolder> {

    public PlateAdapter() {
        super(R.layout.item_plate);
    }

    /**
     * No fields are bound, so every row shows the layout exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, final Plate item) {
    }
}
