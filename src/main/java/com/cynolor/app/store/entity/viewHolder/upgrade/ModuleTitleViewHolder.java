/*
 * Shows a module item's title and subtitle in two text views, skipping either view whose field is
 * null.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;

public class ModuleTitleViewHolder extends BaseViewHolder<ModuleItem> {

    @BindView(2131495662)
    public TextView tv_title_main;

    @BindView(2131495664)
    public TextView tv_title_second;

    public ModuleTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, ModuleItem moduleItem, int position) {
        // moduleItem itself is not checked, so callers must pass a non-null item.
        if (tv_title_main != null) {
            tv_title_main.setText(moduleItem.title);
        }
        if (tv_title_second != null) {
            tv_title_second.setText(moduleItem.subtitle);
        }
    }
}
