/*
 * Multi-type variant of BaseNewAdapter for MultiItemEntity items: each data row's view type is its
 * item's getItemType(), and holder creation is forwarded to onCreateMultiViewHolder with that
 * type.
 */
package com.cynolor.app.base.base.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多item的adapter里面的 entity 需要实现MultiItemEntity
 */

public abstract class BaseNewMultiAdapter extends BaseNewAdapter<MultiItemEntity> {


    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return onCreateMultiViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows and positions past the data keep the superclass type; e.g. with 2 headers,
        // position 5 maps to item 3.
        if (getHeaderLayoutCount() == 0 || getHeaderLayoutCount() <= position) {
            if (getData() != null && getData().size() + getHeaderLayoutCount() > position) {
                return getData().get(position - getHeaderLayoutCount()).getItemType();
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    public abstract BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType);


}
