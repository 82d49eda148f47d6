package com.cynolor.app.box.bus;

/**
 * Description : 购物车选择
 */
public class BoxCarSelectBus {
    /**
     * -1 marks no position, and the no-arg constructor leaves it at that.
     */
    public int position = -1;

    public BoxCarSelectBus() {
    }

    public BoxCarSelectBus(int position) {
        this.position = position;
    }
}
