package com.cynolor.app.live.bus;

/**
 * The number of goods of the live room changed.
 */
public class LiveGoodsCountBus {
    private int goodsNum;

    public LiveGoodsCountBus(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }
}
