/*
 * Goods card variant that keeps the parent's screen-width image sizing and then pulls the bottom
 * info block 25dp upward with a negative top margin.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BxGoodsItemMiniVH extends BxGoodsItemVH {
    public BxGoodsItemMiniVH(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void setHeight() {
        super.setHeight();

        // The cast requires that layout_bottom's parent hands out margin-aware layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_bottom.getLayoutParams();
        layoutParams.topMargin = -DensityUtil.dp2px(25);
        layout_bottom.setLayoutParams(layoutParams);
    }
}
