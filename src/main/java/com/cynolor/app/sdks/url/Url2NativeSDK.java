package com.cynolor.app.sdks.url;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.collect.bsnl.CollectionAPI;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.rxbus.HomeTabBus;
import com.cynolor.app.store.ui.tabToday.homeSubShop.view.HomeSubShopActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.view.HomeSubjectChoiceActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HomeSubjectHotActivity;

/**
 * 浏览器中的链接直接跳转 App
 */
public class Url2NativeSDK extends BaseUrlSDK {

    /**
     * APP和服务器的公用的Url值
     */
    public static boolean todo(Context context, String dataUrl, String url, String resource, String fromCollentNumber) {
        return todo(context, dataUrl, url, resource, fromCollentNumber, "");
    }

    /**
     * Returns true for an empty dataUrl as if it were handled, and false only when no pattern
     * matches, so the caller can fall back. The checks run in order, and isCategoryDetail must
     * come before isCategory because both match /detail/category?.
     */
    public static boolean todo(Context context, String dataUrl, String url, String resource, String fromCollentNumber, String orderId) {
        if (TextUtils.isEmpty(dataUrl))
            return true;

        String title = getValueByName(dataUrl, "title");  //标题
        String tag = getValueByName(dataUrl, "tag");  //标签
        // Within an order detail link, box detail wins when both series_id and box_id are
        // non-empty, e.g. /detail/goods?series_id=5&box_id=9. Otherwise bonus_gift_id selects gift
        // detail, with orderId passed as its fromCollage.
        if (Url.isOrderDetail(dataUrl)) {
            if (!TextUtils.isEmpty(getValueByName(dataUrl, "series_id"))
                    && !TextUtils.isEmpty(getValueByName(dataUrl, "box_id"))) { //判断是不是金盒
                Intent.goBoxDetailByUrl(context, dataUrl, url, resource);
            } else {
                if (!TextUtils.isEmpty(getValueByName(dataUrl, "bonus_gift_id"))) {
                    Intent.goBoxGiftDetailByUrl(context, dataUrl, url, resource, orderId);
                } else {
                    Intent.goOrderDetail(context, dataUrl, url, resource, fromCollentNumber);
                }
            }
        } else if (Url.isCategoryDetail(dataUrl)) {
            HomeSubShopActivity.start(context, getValueByName(dataUrl, "id"));
        } else if (Url.isRecommendDetail(dataUrl)) {
            HomeSubjectHotActivity.start(context, tag, title, 0, orderId);
        } else if (Url.isChoiceness(dataUrl)) {
            HomeSubjectChoiceActivity.start(context, "", title, orderId);
        } else if (Url.isCategory(dataUrl)) {
            // context must be a BaseMVPActivity or the cast throws. The tab change is posted
            // before the screen closes.
            RxBus.getDefault().post(new HomeTabBus(-1, getValueByName(dataUrl, "id")));
            ((BaseMVPActivity) context).finish();
        } else if (Url.isMineCoupon(dataUrl)) {
            ArouterUtils.isVaildUrl(context, "/bixuan/my_coupon_list", null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 服务器专用的跳转地址
     */
    public static void todoServer(Context context, String data, String clickSource, String resource) {
        if (TextUtils.isEmpty(data))
            return;
        // Any occurrence of the text from_type takes this branch, even with an empty value, and an
        // empty value falls to box detail.
        if (data.contains("from_type")) {
            if (!TextUtils.isEmpty(getValueByName(data, "from_type")) && Integer.valueOf(getValueByName(data, "from_type")) == IType.FromType.TYPE_GROUP_BUY) {
                Intent.goGroupBuyByUrl(context, data, clickSource, resource, "");
            } else {
                Intent.goBoxDetailByUrl(context, data, clickSource, resource);
            }
            BXSensorsDataSDK.Click.onServiceCenterFromGoodDetail();//埋点 服务中心进入 - 从商品详情进入
        } else if (!TextUtils.isEmpty(getValueByName(data, "series_id"))
                && !TextUtils.isEmpty(getValueByName(data, "box_id"))) {
            Intent.goBoxDetailByUrl(context, data, clickSource, resource);
            BXSensorsDataSDK.Click.onServiceCenterFromGoodDetail();//埋点 服务中心进入 - 从商品详情进入
        } else {
            // With neither from_type nor a series_id and box_id pair, data is opened as a web page
            // instead.
            ArouterUtils.goToWebView(context, "", data, true, false,
                    "service_chat", true);
            CollectionAPI.Click.onH5ClickGoods(clickSource, "goods_detail", "goods_detail");
        }
    }
}
