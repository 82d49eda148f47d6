/*
 * Image addresses and a sign-in link for a gift popup, plus a Share object for its share action.
 */
package com.cynolor.app.store.entity;

public class GiftReceive {
    public String signSkipUrl;//签到的跳转地址
    public String popupBackgroundImg;//弹窗背景图
    public String popupCouponImg;//弹窗抽奖券图
    public String popupSignImg;//弹窗签到图
    public String sharePopupImg;
    public Share shareResponse;
    public String popupShareImg;//弹窗分享图
}
