/*
 * Event that carries the list position of a bag item whose goods count changed.
 */
package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 购物袋商品数量变化通知
 */

public class FullPresentBagGoodsCountBus {
    /**
     * 列表位置
     */
    public int position;

    public FullPresentBagGoodsCountBus(int position) {
        this.position = position;
    }
}
