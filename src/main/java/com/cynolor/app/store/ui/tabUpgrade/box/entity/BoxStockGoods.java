/*
 * One goods line of box stock, with field names as JSON keys; AllocatedEntity and CloudInventory
 * both embed it.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

public class BoxStockGoods {

    public float director_price;//价格
    public String goods_id;
    public String stock_id;
    public String sku_code;
    public int stock_number;
    public String stock_unit;
    public int to_approval_number;
}
