/*
 * Home tab entry that reuses Goods fields; HOME builds the fixed default tab with jump type 3 and
 * type -1.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class HomeTabV5 extends Goods {


    public HomeTabV5(int jumpType, String title, int type) {
        this.title = title;
        this.type = type;
        this.jumpType = jumpType;

    }

    public static HomeTabV5 HOME() {
        return new HomeTabV5(3, "碧选", -1);
    }
}
