/*
 * Holds one cart snapshot as a plain bean: the goods list, the integral total and the SKU count,
 * each read and written through its own accessor.
 */
package com.cynolor.app.box.bean.home;

import com.cynolor.app.box.bean.BoxGoods;

import java.util.List;

public class BoxCar {
    private List<BoxGoods> goods_list;
    /**
     * Stored as given. No method derives it from goods_list, so it can disagree with the list.
     */
    private float goods_total_integral;
    private int sku_num;

    public List<BoxGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<BoxGoods> goods_list) {
        this.goods_list = goods_list;
    }

    public float getGoods_total_integral() {
        return goods_total_integral;
    }

    public void setGoods_total_integral(float goods_total_integral) {
        this.goods_total_integral = goods_total_integral;
    }

    public int getSku_num() {
        return sku_num;
    }

    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }
}
