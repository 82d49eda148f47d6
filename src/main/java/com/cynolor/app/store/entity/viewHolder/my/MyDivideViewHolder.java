/*
 * Holds a divider row in the menu list; binding changes nothing, so the row shows only its
 * inflated layout.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;

public class MyDivideViewHolder extends BaseViewHolder<MenuItem> {

    public MyDivideViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MenuItem menuItem, int position) {

    }
}
