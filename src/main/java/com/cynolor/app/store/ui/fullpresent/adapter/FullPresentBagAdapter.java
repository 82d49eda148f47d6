/*
 * Maps view types to holders for the bag list of the full-present screen: a head row, bag goods
 * rows, award goods rows and a decoration row. Data binding stays in the base multi-type adapter
 * and in each holder, so this class only chooses which holder to inflate for a type.
 */
package com.cynolor.app.store.ui.fullpresent.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.AwardsGoodsHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.FullPresentBagHeadHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.FullPresentBagHolder;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class FullPresentBagAdapter extends BaseNewMultiAdapter {

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        // Any view type not matched here gets an EmptyHolder instead of an exception, so an
        // unexpected type leaves a blank row rather than breaking creation.
        switch (viewType) {
            case IFullPresentType.IAdapterType.TYPE_BAG_HEAD:
                return new FullPresentBagHeadHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_BAG_GOODS:
                return new FullPresentBagHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_AWARDS_GOODS:
                return new AwardsGoodsHolder(parent);
            case -9999:
                return new BxDecorationVH(parent);
            default:
                return new EmptyHolder(parent);
        }
    }
}
