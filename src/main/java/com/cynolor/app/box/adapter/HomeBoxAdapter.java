/*
 * Creates the holders for the box home list: a user row, a big goods card, a small goods card and
 * a MaterialEmptyHolder for the literal type -11111, with EmptyHolder for anything else. It also
 * reports the user, big-goods and -11111 types to BaseNewMultiAdapter as fixed view types, and
 * leaves that decision to the base class for every other type.
 */
package com.cynolor.app.box.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.box.adapter.holder.home.BoxBigGoodsHolder;
import com.cynolor.app.box.adapter.holder.home.BoxGoodsHolder;
import com.cynolor.app.box.adapter.holder.home.BoxUserHolder;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialEmptyHolder;

public class HomeBoxAdapter extends BaseNewMultiAdapter {
    /**
     * These three types return true without asking the base class. TYPE_GOODS and any other type
     * get whatever super.isFixedViewType returns.
     */
    @Override
    protected boolean isFixedViewType(int type) {
        if (type == IBoxType.IAdapterType.TYPE_USER || type == IBoxType.IAdapterType.TYPE_BIG_GOODS
                || type == -11111) {
            return true;
        }
        return super.isFixedViewType(type);
    }

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This switch and isFixedViewType list types separately, so a new type has to be added to
        // each one where it applies.
        switch (viewType) {
            case IBoxType.IAdapterType.TYPE_USER:
                return new BoxUserHolder(parent);
            case IBoxType.IAdapterType.TYPE_BIG_GOODS:
                return new BoxBigGoodsHolder(parent);
            case IBoxType.IAdapterType.TYPE_GOODS:
                return new BoxGoodsHolder(parent);
            case -11111:
                return new MaterialEmptyHolder(parent);
            default:
                return new EmptyHolder(parent);
        }
    }
}
