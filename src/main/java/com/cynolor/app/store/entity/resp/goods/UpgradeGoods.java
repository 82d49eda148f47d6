/*
 * Adds to Goods a single flag that chooses which upgrade prompt to display.
 */
package com.cynolor.app.store.entity.resp.goods;

public class UpgradeGoods extends Goods {

    public int showPriceType;//1. 显示补差价 0：显示升级分销商
}
