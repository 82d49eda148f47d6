/*
 * Creates the holder for each row type of a multi-type list by overriding BaseNewMultiAdapter's
 * onCreateMultiViewHolder. Cart goods, markup gifts, markup titles and the literal type -9999 each
 * get their own holder, and every other value gets EmptyHolder.
 */
package com.cynolor.app.box.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxGiftMarkupHolder;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxMarkupTitleHolder;
import com.cynolor.app.box.adapter.holder.shoppingcar.BoxShoppingCarHolder;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class BoxShappingAdapter extends BaseNewMultiAdapter {

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type does not throw: it gets an EmptyHolder, so the row is still
        // created.
        switch (viewType) {
            case IBoxType.IAdapterType.TYPE_BAG_GOODS:
                return new BoxShoppingCarHolder(parent);
            case IBoxType.IAdapterType.TYPE_MARKUP_GIFT:
                return new BoxGiftMarkupHolder(parent);
            case IBoxType.IAdapterType.TYPE_MARKUP_TITLE:
                return new BoxMarkupTitleHolder(parent);
            // The literal -9999 is matched exactly as written. MarkupAdapter uses the same value,
            // so both lists create BxDecorationVH for it.
            case -9999:
                return new BxDecorationVH(parent);
            default:
                return new EmptyHolder(parent);
        }
    }

}
