/*
 * Holds timing for the current and next hot-sale rounds, plus a single BHSGoods object for the
 * goods.
 */
package com.cynolor.app.bhs.entity;

public class BHSSuperHot {
    public int nextHotId;
    public long nextHotStartTime;
    public long currentHotRemainSecond;
    public String currentHotId;
    public String currentHotEndTime;
    public BHSGoods goodsList;
}
