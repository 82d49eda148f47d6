/*
 * Shows a settings line with a title and a switch whose checked state comes from the item's isOpen
 * flag.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleWithToggle;

public class MySetViewHolder extends BaseViewHolder<MenuItem<TitleWithToggle>> {

    @BindView(R.id.tv_main)
    public TextView tv_main;
    @BindView(R.id.sw_open)
    public Switch sw_open;

    public MySetViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MenuItem<TitleWithToggle> menuItem, int position) {
        // A null payload leaves both views as the last bind set them.
        if (tv_main != null && menuItem.t != null)
            tv_main.setText(menuItem.t.title);

        if (sw_open != null && menuItem.t != null) {
            // Only the checked state is set; no listener is attached here, so toggles are not
            // reported back through this holder.
            sw_open.setChecked(menuItem.t.isOpen);
        }
    }
}
