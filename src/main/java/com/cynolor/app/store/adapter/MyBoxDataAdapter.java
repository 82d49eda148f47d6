/*
 * Binds BoxCommission rows into an item layout holding a title and one lazily created TabBoxItem.
 * On every bind, the TabBoxItem receives the item's four box and money figures.
 */
package com.cynolor.app.store.adapter;

import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.helper.TabBoxItem;
import com.cynolor.app.store.entity.resp.helper.BoxCommission;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyBoxDataAdapter extends BaseQuickAdapter<BoxCommission, BaseViewHolder> {

    /**
     * Shared params, created once by getLayoutParams and reused for every TabBoxItem this adapter
     * adds.
     */
    LinearLayout.LayoutParams layoutParams;

    public MyBoxDataAdapter() {
        super(R.layout.item_my_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxCommission item) {
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null.
        helper.setText(R.id.tv_title_team, "" + item.title);
        LinearLayout layout = helper.itemView.findViewById(R.id.layout_box);
        // A container that already has a child reuses it, so rebinding never stacks a second
        // TabBoxItem.
        if (layout != null) {
            TabBoxItem tabBoxItem;
            if (layout.getChildCount() <= 0) {
                tabBoxItem = new TabBoxItem(mContext);
                layout.addView(tabBoxItem, getLayoutParams());
            } else {
                tabBoxItem = (TabBoxItem) layout.getChildAt(0);
            }
            // Runs on every bind, so a reused child always shows the current item's figures.
            tabBoxItem.setView(item.self_box_num, item.personal_money, item.team_box_num, item.team_money);
        }
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            // Full width, wrap-content height and a weight of 1 inside the LinearLayout.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }
        return layoutParams;
    }
}
