/*
 * Sends page-entry and button-click events for one feature to an analytics SDK as stateless static
 * calls. Each method builds a fresh JSONObject holding a page_name and, for clicks, a button_name
 * plus optional goods or module context. It then passes the object to
 * BsnlBaseSensorsDataSDK.Event.base under either the ENTERPAGE or the CLICKBUTTON constant. No
 * state is shared between calls and they can be made in any order. Any exception while building or
 * sending is caught and printed, so a failure drops that one event without reaching the caller.
 */
package com.cynolor.app.bhs.sdk;

import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.module.sensorsdata.BsnlBaseSensorsDataSDK;

import org.json.JSONObject;

/**
 * The page_name values sort events into five groups: bargain, search, bargain_search_result,
 * bargain_goods_details and bargain_share; any new method should reuse one of these so its events
 * group with the rest.
 */
public class BHSSensorsData {
    /**
     * 进入拼好省
     */
    public static void onEnter() {
        // A new object per call keeps properties from one event out of the next.
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            // ENTERPAGE records a page view; every method that sets button_name sends CLICKBUTTON
            // instead.
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ENTERPAGE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省点击搜索
     */
    public static void onSearchClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            // This overload sends no goods_name; onSearchClick(String) further down sends the same
            // page_name and button_name plus the typed goods name.
            properties.put("button_name", "search");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省点击banner位
     *
     * @param moduleName
     */
    public static void onBannerClick(String moduleName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            properties.put("button_name", "banner");
            // With a null moduleName, Android's JSONObject.put removes the key instead of storing
            // null, so the event is still sent but lacks module_name.
            properties.put("module_name", moduleName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省点击运营位
     *
     * @param moduleName
     */
    public static void onOperaClick(String moduleName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            properties.put("button_name", "opera");
            // Same shape as the banner click; only the button_name value tells the two apart in
            // the data.
            properties.put("module_name", moduleName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省活动点击
     */
    public static void onActiveClick(String moduleName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            // The module_name methods from banner through class_goods build identical payloads and
            // differ only in this button_name string.
            properties.put("button_name", "active");
            properties.put("module_name", moduleName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省分类点击
     */
    public static void onClassClick(String moduleName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            properties.put("button_name", "class");
            properties.put("module_name", moduleName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省分类商品点击
     */
    public static void onClassGoodsClick(String moduleName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            // class_goods keeps the underscore form used by the other multi-word button names such
            // as get_coupons and picture_choose.
            properties.put("button_name", "class_goods");
            properties.put("module_name", moduleName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击筛选
     */
    public static void onScreenClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "search");
            // Unlike the clicks above, this one is filed under page_name search, matching
            // onGoodsSourceClick.
            properties.put("button_name", "screen");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击来源
     *
     * @param goodsSource  商品来源
     * @param screenState  筛选状态
     */
    public static void onGoodsSourceClick(String goodsSource, String screenState) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "search");
            // A switch on a null String throws NullPointerException; the catch below swallows it,
            // so a null goodsSource sends no event at all.
            switch (goodsSource) {
                case "ALI":
                    // The raw code is replaced by a Chinese display label, so reports show the
                    // label and never the code; for example "PDD" stores its label under
                    // goods_source.
                    properties.put("goods_source", "淘宝");
                    break;
                case "PDD":
                    properties.put("goods_source", "拼多多");
                    break;
                case "BIXUAN":
                    properties.put("goods_source", "碧选");
                    break;
            }
            // Any goodsSource other than the three cases falls through the switch without adding
            // goods_source, yet screen_state is still set and the event is still sent.
            properties.put("screen_state", screenState);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省搜索列表进入
     */
    public static void onBargainSearchResultEnter() {
        JSONObject properties = new JSONObject();
        try {
            // Entry to the search result list gets its own page_name, separate from the search
            // page used by the filter clicks.
            properties.put("page_name", "bargain_search_result");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ENTERPAGE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情页进入
     *
     * @param firstSeat  一级位置
     * @param preSeat     前一页位置
     * @param goodsName   商品名称
     * @param channel  商品渠道
     * @param firstType 商品一级分类
     */
    public static void onGoodsDetailsEnter(String firstSeat,String preSeat,String goodsName,String channel,String firstType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_goods_details");
            // firstseat and preseat are stored as given; a null argument drops its key rather than
            // failing.
            properties.put("firstseat", firstSeat);
            properties.put("preseat", preSeat);
            properties.put("goods_name", goodsName);
            // Only ALI and PDD map to a goods_channel label here; "BIXUAN", which
            // onGoodsSourceClick accepts, leaves goods_channel unset, and a null channel throws
            // inside the try so the page view is lost.
            switch (channel) {
                case "ALI":
                    properties.put("goods_channel", "淘宝");
                    break;
                case "PDD":
                    properties.put("goods_channel", "拼多多");
                    break;
            }
            // goods_first_type is written after the switch, so it is sent whether or not a channel
            // label was found.
            properties.put("goods_first_type", firstType);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ENTERPAGE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取优惠券
     *
     * @param goodsName  商品名称
     * @param channel  商品渠道
     * @param firstType 商品一级分类
     */
    public static void onGetCouponsClick(String goodsName,String channel,String firstType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_goods_details");
            properties.put("button_name", "get_coupons");
            properties.put("goods_name", goodsName);
            // Same channel mapping as onGoodsDetailsEnter; the three detail-page click methods
            // build identical payloads apart from button_name.
            switch (channel) {
                case "ALI":
                    properties.put("goods_channel", "淘宝");
                    break;
                case "PDD":
                    properties.put("goods_channel", "拼多多");
                    break;
            }
            properties.put("goods_first_type", firstType);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情页分享赚
     *
     * @param goodsName  商品名称
     * @param channel  商品渠道
     * @param firstType 商品一级分类
     */
    public static void onShareMakeClick(String goodsName,String channel,String firstType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_goods_details");
            properties.put("button_name", "share_make");
            properties.put("goods_name", goodsName);
            // The channel switch is repeated in each detail-page method, so a new channel code
            // must be added to every copy and to the goods-details entry.
            switch (channel) {
                case "ALI":
                    properties.put("goods_channel", "淘宝");
                    break;
                case "PDD":
                    properties.put("goods_channel", "拼多多");
                    break;
            }
            properties.put("goods_first_type", firstType);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择收货地
     *
     * @param goodsName  商品名称
     * @param channel  商品渠道
     * @param firstType 商品一级分类
     */
    public static void onBuyProvinceClick(String goodsName,String channel,String firstType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_goods_details");
            // Sent under the detail page even though it concerns choosing a delivery area; the
            // goods fields tie the click to the product shown.
            properties.put("button_name", "buy_province");
            properties.put("goods_name", goodsName);
            switch (channel) {
                case "ALI":
                    properties.put("goods_channel", "淘宝");
                    break;
                case "PDD":
                    properties.put("goods_channel", "拼多多");
                    break;
            }
            properties.put("goods_first_type", firstType);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享界面进入
     */
    public static void onShareEnter() {
        JSONObject properties = new JSONObject();
        try {
            // Entry to the share screen carries no goods fields, so the shared product cannot be
            // told from this event alone.
            properties.put("page_name", "bargain_share");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ENTERPAGE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片
     */
    public static void onPictureChooseClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_share");
            // The three share-screen clicks send only page_name and button_name, with no product
            // context.
            properties.put("button_name", "picture_choose");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制分享
     */
    public static void onCopyShareClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_share");
            properties.put("button_name", "copy_share");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存图分享
     */
    public static void onPictureShareClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain_share");
            // picture_share and copy_share are the two share paths on this screen, recorded as
            // separate button_name values.
            properties.put("button_name", "picture_share");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省搜索
     *
     * @param goodsName 商品名称
     */
    public static void onSearchClick(String goodsName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            properties.put("button_name", "search");
            // With a null goodsName the key is removed, and the event becomes identical to the one
            // sent by the no-argument onSearchClick.
            properties.put("goods_name", goodsName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼好省关闭搜索
     *
     * @param goodsName 商品名称
     */
    public static void onSearchClose(String goodsName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "bargain");
            // The close event reuses page_name bargain with its own button_name, and sends the
            // goods_name current at closing, which may be null and then dropped.
            properties.put("button_name", "cancle");
            properties.put("goods_name", goodsName);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
