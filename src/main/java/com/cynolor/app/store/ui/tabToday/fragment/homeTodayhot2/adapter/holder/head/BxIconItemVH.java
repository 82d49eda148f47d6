/*
 * Fills one icon tile from a BxFunction: its name becomes the title, its icon image is loaded into
 * img, and the title color is taken from the item.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabToday.entity.BxFunction;

public class BxIconItemVH extends BaseNewViewHolder<BxFunction> {
    @BindView(R.id.img_icon)
    ImageView img;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_new)
    ImageView ivNew;

    public BxIconItemVH(ViewGroup parent) {
        super(parent, R.layout.bx_item_function);
    }

    @Override
    protected void convert(BxFunction item, int position) {
        title.setText(item.name);
        BsnlGlideUtil.load2(context, img, item.icon);
        // If reading the item's title color throws, the title falls back to the white color
        // resource instead of failing the bind.
        try {
            title.setTextColor(item.getTitleColor());
        } catch (Exception e) {
            title.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
