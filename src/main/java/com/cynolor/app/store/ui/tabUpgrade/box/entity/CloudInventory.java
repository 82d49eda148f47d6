/*
 * Cloud stock for one series: its goods lines, the allocate and change flags, the bonus count and
 * the series itself.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import android.text.TextUtils;

import java.util.List;

public class CloudInventory {
    public List<BoxStockGoods> box_stock_goods_v_o_s;
    public boolean can_allocate;
    public boolean can_change;
    public int bouns_number;//奖金箱数
    public BoxSeries box_series;

    /**
     * A null box_series or an empty stock_unit yields the fixed default unit; the goods lines' own
     * stock_unit is not consulted.
     */
    public String getUnit() {
        if (box_series != null) {
            if (!TextUtils.isEmpty(box_series.stock_unit)) {
                return box_series.stock_unit;
            }
        }
        return "箱";

    }
}
