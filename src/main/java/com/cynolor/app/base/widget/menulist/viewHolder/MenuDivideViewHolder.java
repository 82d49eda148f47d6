/*
 * Holds a divider row in the menu list; bindHolder is empty, so the row shows its inflated layout
 * unchanged whatever MenuItem it is given.
 */
package com.cynolor.app.base.widget.menulist.viewHolder;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;

/**
 * 分割填充
 */
public class MenuDivideViewHolder extends BaseViewHolder<MenuItem> {

    public MenuDivideViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context context, MenuItem menuItem, int position) {
    }
}
