/*
 * Turns web links and JSON payloads into native screen navigation. Intent holds the navigation
 * helpers: each reads fields from a url by name, or parses a JSON string into H5Box, and passes
 * them to ArouterUtils or an activity start method. Url holds substring tests that sort a web
 * address by its path. JS maps a numeric type from a script call onto an Intent helper. The
 * helpers share no state, but goBoxDetail writes into the Goods it is given.
 */
package com.cynolor.app.sdks.url;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.collect.bsnl.CollectionAPI;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.h5.H5Box;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.google.gson.Gson;

public class BaseUrlSDK extends HttpUtils {

    //原生
    public interface Intent {

        /**
         * Parses url as JSON into H5Box. Gson returns null for null or empty input, so nothing
         * happens then, while malformed JSON throws. Otherwise it overwrites the caller's goods
         * ids with box_id and series_id and clamps negative piece counts to 0 (first_piece -1
         * becomes 0) before opening detail with those values.
         */
        static void goBoxDetail(Context context, String url, Goods goods, String clickSource, String resource, String fromCollage) {
            H5Box h5Box = new Gson().fromJson(url, H5Box.class);
            if (h5Box != null) {
                goods.activity_id = h5Box.box_id;
                goods.goods_id = h5Box.series_id;
                if (goods.first_piece < 0) {
                    goods.first_piece = 0;
                }
                if (goods.continue_piece < 0) {
                    goods.continue_piece = 0;
                }
                ArouterUtils.goToGoodsDetail2(context,
                        goods.goods_id, goods.activity_id, goods.type, goods.from_type,
                        goods.pack_type, goods.sales_time, clickSource, resource, goods.first_piece,
                        goods.continue_piece, fromCollage);
            }
        }

        /**
         * 订单详情页（商品详情）
         */
        static void goOrderDetail(Context context, String url, String clickSource, String resource, String fromCollage) {
            // Empty type and from_type default to 1, and pack_type defaults to 2. Any non-empty
            // value that is not a number makes Integer.valueOf throw NumberFormatException.
            // Navigation gets the fixed source web_h5, and clickSource reaches only the tracking
            // call below.
            ArouterUtils.goToGoodsDetail(context, HttpUtils.getValueByName(url, "id"), HttpUtils.getValueByName(url, "activity_id"),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "type")) ? 1 : Integer.valueOf(HttpUtils.getValueByName(url, "type")),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "from_type")) ? 1 : Integer.valueOf(HttpUtils.getValueByName(url, "from_type")),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "pack_type")) ? 2 : Integer.valueOf(HttpUtils.getValueByName(url, "pack_type")),
                    0L, 0L, "web_h5", resource, fromCollage, "", "");

            CollectionAPI.Click.onH5ClickGoods(clickSource, "web_h5", "goods_detail");//埋点 点击商品详情
        }

        static void goBoxGiftDetailByUrl(Context context, String url, String clickSource, String resource, String fromCollage) {
            ArouterUtils.goToGoodsDetail2BonusGift(context, HttpUtils.getValueByName(url, "bonus_gift_id"), clickSource, resource, fromCollage);
        }

        static void goBoxDetailByUrl(Context context, String url, String clickSource, String resource) {
            // Uses the same defaults as goOrderDetail, but the type comes from goods_type and the
            // ids come from series_id and box_id.
            ArouterUtils.goToGoodsDetail2(context,
                    HttpUtils.getValueByName(url, "series_id"),
                    HttpUtils.getValueByName(url, "box_id"),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "goods_type")) ? 1 : Integer.valueOf(HttpUtils.getValueByName(url, "goods_type")),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "from_type")) ? 1 : Integer.valueOf(HttpUtils.getValueByName(url, "from_type")),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "pack_type")) ? 2 : Integer.valueOf(HttpUtils.getValueByName(url, "pack_type")),
                    0L, "web_h5", resource, 0, 0, "");
        }

        static void goGroupBuyByUrl(Context context, String url, String clickSource, String resource, String fromCollage) {
            ArouterUtils.goToGroupBuy(context, HttpUtils.getValueByName(url, "id"), HttpUtils.getValueByName(url, "group_buying_id"),
                    Integer.valueOf(HttpUtils.getValueByName(url, "from_type")),
                    TextUtils.isEmpty(HttpUtils.getValueByName(url, "goods_type")) ? 1 : Integer.valueOf(HttpUtils.getValueByName(url, "goods_type")),
                    clickSource, resource, fromCollage);
        }

        /**
         * 套盒列表
         */
        static void goBoxList(Context context, String url, String fromCollage) {
            // Only series_id and title of the parsed H5Box are used, and empty input yields null,
            // which skips the start.
            H5Box h5Box = new Gson().fromJson(url, H5Box.class);
            if (h5Box != null) {
                BoxSubListActivity.start(context, h5Box.series_id, h5Box.title, fromCollage);
            }
        }
    }

    //h5
    public interface Url {

        /**
         * Each Url test is a plain substring match on the whole string, and where two paths are
         * listed it covers both styles. A null dataUrl throws NullPointerException.
         */
        static boolean isOrderDetail(String dataUrl) {
            return (dataUrl.contains("/detail/goods?")
                    || dataUrl.contains("/pagesDetail/commodity/index"));
        }

        static boolean isCategoryDetail(String dataUrl) {
            return dataUrl.contains("/detail/category?");
        }

        static boolean isRecommendDetail(String dataUrl) {
            return (dataUrl.contains("/detail/recommend?")
                    || dataUrl.contains("/pagesDetail/recommend/index"));
        }

        /**
         * Unlike most tests here, this one needs no trailing question mark.
         */
        static boolean isChoiceness(String dataUrl) {
            return (dataUrl.contains("/detail/choiceness")
                    || dataUrl.contains("/pagesDetail/choiceness/index"));
        }

        /**
         * This also matches any /detail/category? address, so callers must test isCategoryDetail
         * first.
         */
        static boolean isCategory(String dataUrl) {
            return dataUrl.contains("/category?");
        }

        static boolean isBoxDetail(String dataUrl) {
            return dataUrl.contains("/detail/boxGoods");
        }

        static boolean isSignPage(String dataUrl) {
            return dataUrl.contains("/activity/signPage");
        }

        static boolean isMineCoupon(String dataUrl) {
            return (dataUrl.contains("/mine/coupon?")
                    || dataUrl.contains("/pagesMine/coupon/index"));
        }
    }

    //js的跳转
    public interface JS {

        /**
         * Delegates with an empty fromCollage.
         */
        static void todoType(Context context, Goods goods, int type, String resource, String url, String clickSource) {
            todoType(context, goods, type, resource, url, clickSource, "");
        }

        /**
         * Only types 78 and 79 act, and other values are ignored. For both, the resource argument
         * is the JSON string that gets parsed; for 79, url and clickSource fill goBoxDetail's
         * clickSource and resource slots, in that order.
         */
        static void todoType(Context context, Goods goods, int type, String resource, String url, String clickSource, String fromCollage) {
            switch (type) {
                case 78:  //套盒列表
                    Intent.goBoxList(context, resource, fromCollage);
                    break;
                case 79:  //套盒详情
                    Intent.goBoxDetail(context, resource, goods, url, clickSource, fromCollage);
                    break;
            }
        }
    }

}
