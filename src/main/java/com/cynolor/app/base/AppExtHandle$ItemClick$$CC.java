package com.cynolor.app.base;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * Companion of the static methods of AppExtHandle.ItemClick, under the name compiled callers use.
 */
public abstract class AppExtHandle$ItemClick$$CC {

    public static void onPayAd$$STATIC$$(Goods goods, int position) {
        AppExtHandle.ItemClick.onPayAd(goods, position);
    }
}
