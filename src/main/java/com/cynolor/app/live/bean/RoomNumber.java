/*
 * Counter snapshot for a live room: orders, online viewers, likes, cumulative views and goods
 * introduced, each an int that is 0 until set.
 */
package com.cynolor.app.live.bean;

/**
 * 直播间观看人数统计消息
 */
public class RoomNumber {

    private int orderNum;//出单数量
    private int onLineNum;//在线人数
    private int doLikeNum;//点赞次数
    private int viewsNum;//累计观看人数
    private int goodsNum;//介绍商品数

    /**
     * Getters and setters pass values through without range checks, so negative counts are kept as
     * given.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public int getDoLikeNum() {
        return doLikeNum;
    }

    public void setDoLikeNum(int doLikeNum) {
        this.doLikeNum = doLikeNum;
    }

    public int getViewsNum() {
        return viewsNum;
    }

    public void setViewsNum(int viewsNum) {
        this.viewsNum = viewsNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
