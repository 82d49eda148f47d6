/*
 * Inflates a fixed layout for one list row. convert is empty, so the row looks the same whatever
 * model it is bound to.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialLineModel;

public class HomeMaterialLineVH extends BaseNewViewHolder<MaterialLineModel> {

    public HomeMaterialLineVH(ViewGroup parent) {
        super(parent, R.layout.item_home_material_line);
    }

    @Override
    protected void convert(MaterialLineModel bean, int position) {

    }

}
