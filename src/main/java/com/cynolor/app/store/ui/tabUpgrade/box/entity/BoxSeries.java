/*
 * Series metadata with field names as JSON keys; CloudInventory.getUnit reads stock_unit and falls
 * back when it is empty.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

public class BoxSeries {
    public String img;
    public int is_sell;
    public String series_id;
    public String series_name;
    public int series_type;
    public String stock_unit;
    public int upshelf;
    public float continue_piece;
    public float first_piece;
}
