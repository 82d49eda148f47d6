/*
 * Shows a plain menu line: a title, a second text beside it, and an arrow shown or hidden per
 * item.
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
import com.cynolor.app.base.widget.menulist.entity.TitleItem;

public class MyLineViewHolder extends BaseViewHolder<MenuItem<TitleItem>> {

    @BindView(R.id.tv_main)
    public TextView tv_main;
    @BindView(R.id.tv_second)
    public TextView tv_second;
    /**
     * Package-private unlike the other fields, but the binder in the same package can still assign
     * it.
     */
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    public MyLineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MenuItem<TitleItem> menuItem, int position) {
        if (tv_main != null)
            //name
            tv_main.setText(menuItem.t.title);

        if (tv_second != null)
            tv_second.setText(menuItem.t.second);

        // The arrow is set in both branches, so a recycled row never keeps the previous item's
        // arrow state.
        if (!menuItem.t.isShowArrow) {
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }
}
