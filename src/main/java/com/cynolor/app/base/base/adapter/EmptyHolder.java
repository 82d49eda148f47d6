/*
 * Holder for the item_my_empty layout that binds no data and only paints its root view with a
 * color resource, which is transparent by default.
 */
package com.cynolor.app.base.base.adapter;

import android.support.annotation.ColorRes;
import android.view.ViewGroup;

import com.cynolor.app.base.R;

public class EmptyHolder extends BaseNewViewHolder {
    @ColorRes
    int bgColor = R.color.transparent;

    public EmptyHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_empty);
    }

    public EmptyHolder(ViewGroup parent, @ColorRes int bgColor) {
        super(parent, R.layout.item_my_empty);
        this.bgColor = bgColor;
    }

    @Override
    protected void convert(Object item, int position) {

    }

    @Override
    public void initView() {
        super.initView();
        // bgColor is a resource id, not a color value, so it is resolved through the resources
        // before painting.
        itemView.setBackgroundColor(context.getResources().getColor(bgColor));
    }
}
