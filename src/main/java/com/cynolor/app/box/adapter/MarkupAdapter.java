/*
 * Creates the holders for the markup list: markup items, markup titles and the literal type -9999
 * (also used in BoxShappingAdapter), with EmptyHolder for any other type. It also holds a
 * hasSelect flag that callers write and read through its accessors. Nothing in this class changes
 * that flag.
 */
package com.cynolor.app.box.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxMarkupHolder;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxMarkupTitleHolder;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class MarkupAdapter extends BaseNewMultiAdapter {

    /**
     * Starts as false and changes only through setHasSelect.
     */
    private boolean hasSelect;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        // Any view type not listed falls back to EmptyHolder rather than failing.
        switch (viewType) {
            case IBoxType.IAdapterType.TYPE_MARKUP:
                return new BoxMarkupHolder(parent);
            case IBoxType.IAdapterType.TYPE_MARKUP_TITLE:
                return new BoxMarkupTitleHolder(parent);
            case -9999:
                return new BxDecorationVH(parent);
            default:
                return new EmptyHolder(parent);
        }
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }
}
