/*
 * Pairs a buyer and a goods record; toJson nests both under the keys ecv and ecg.
 */
package com.cynolor.app.store.entity.requ;

import com.google.gson.Gson;

public class ServerIntent {

    /**
     * 买家信息
     */
    public ServerUser ecv;
    /**
     * 商品信息
     */
    public ServerGoods ecg;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
