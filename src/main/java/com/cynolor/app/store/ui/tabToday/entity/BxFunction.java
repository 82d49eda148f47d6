/*
 * Goods item with an added title color, black by default. The @ColorInt annotation marks the color
 * as a packed ARGB int, not a resource id.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import android.support.annotation.ColorInt;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class BxFunction extends Goods {

    private int titleColor = android.graphics.Color.BLACK;

    @ColorInt
    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
    }
}
