/*
 * Callback contract through which a goods detail screen receives results: loaded details, bookmark
 * status, mini-code URL, short URL, errors, which evaluation lists exist, banner position, buy
 * status with cause, scroll offsets, cart count, gift count changes and a permission flag with
 * URL.
 */
package com.cynolor.app.store.ui.goods.view;

import com.cynolor.app.store.entity.GoodsDetails;

public interface ICallBack {
    void setGoodsDetails(GoodsDetails goodsDetails);

    void setBookmarkStatus(int favorite_status);

    void showMiniCodeUrl(String url);

    void ShowShorturl(String shortUrl);

    void error(String msg);

    void onSetGoodsEvaluateList(boolean hasEvaluate, boolean hasProductComments);

    void onBannerPosition(int position, boolean isVideo);

    void onChangeBuyStatus(boolean flag, String cause);

    void onScrollChangeListener(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void getCartNum(int total_cart_number);

    void setOnBoxGiftNumChange();

    void setPermission(boolean permission, String url);
}
