/*
 * Shows one grid cell of a menu: the item's title goes to the text view and its icon drawable
 * resource to the image view.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleWithMark;

public class MyGridViewHolder extends BaseViewHolder<MenuItem<TitleWithMark>> {

    @BindView(R.id.tv_menu)
    public TextView tv_menu;
    @BindView(R.id.iv_head)
    public ImageView iv_head;

    public MyGridViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MenuItem<TitleWithMark> menuItem, int position) {
        // The tv_menu check gates the whole bind; the item and its t payload are read unchecked,
        // so callers must supply both.
        if (tv_menu != null) {
            tv_menu.setText(menuItem.t.title);
            // icon is used as a drawable resource id.
            iv_head.setImageResource(menuItem.t.icon);
        }
    }
}
