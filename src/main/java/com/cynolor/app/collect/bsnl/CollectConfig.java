/*
 * Collects the constants used for event collection: event names, event keys, page identifiers and
 * the two limits that drive upload batching. CollectionBaseAPI implements this interface so it can
 * read MAX_CACHE_COUNT and MAX_CACHE_TIME unqualified, and CollectionAPI passes Name and Key
 * values into each queued event.
 */
package com.cynolor.app.collect.bsnl;

/**
 * 数据收集，配置类
 */

public interface CollectConfig {
    interface Level {

        int NOW = 17;
        int QUEUE = 34;
    }

    /**
     * Param.OS is the os value that DeviceInfo writes into every device snapshot.
     */
    interface Param {
        String OS = "ANDROID";
    }

    /**
     * Key values are the fixed event keys that CollectionAPI attaches; a click on a home banner
     * uses the caller's current page instead of HOME_BANNER.
     */
    interface Key {
        String APP_START = "bx_app_start";      //打开app
        String GOODS_DETAIL = "goods_detail";                                //商品详情
        String HOME_BANNER = "home_banner";       //home_banner
        String WEB_H5 = "web_h5";                             //点击H5
        String GOODS_DETAIL_PURCHASE = "goods_detail_purchase";                  //点击购买
        String SETTLEMENT_DETAIL = "settlement_detail";
    }

    /**
     * Page values are page identifiers passed by callers as the previous, current or next page.
     * Several repeat a Key value, such as WEB_H5 and GOODS_DETAIL, and some are Chinese labels
     * rather than snake_case ids.
     */
    interface Page {

        String HOME_RED_PACKET = "home_red_packet";                     //首页弹窗红包弹窗
        String HOME_AD = "home_ad";
        String HOME_MATERIAL = "home_material";                 //home_material
        String HOME_MY = "home_my";                         //home_my
        String HOME_MY_BANNER = "home_my_banner";                //点击我的Banner
        String HOME_UPGRADE = "home_upgrade";               //点击升级
        String HOME_RED_PACKGET = "home_red_packget";              //点击红包接口
        String HOME_GOODS_LIST = "home_goods_list";                   //home_商品列表
        String HOME_BANNER = "home_banner";
        String HOME_FOOTER_AD = "home_footer_ad";
        String TODAY_HOT = "today_hot";
        String TODAY_HOT_FUNCTION = "today_hot_function";
        String SHOPPING_CARS = "shopping_cars";                        //点击购物车
        String PRODUCT_MATERIAL = "product_material";
        String CATEGORY_GOODS = "category_goods";
        String BIXUAN_PRODUCT = "bixuan_product";
        String WEB_H5 = "web_h5";                  //商品H5
        String GOODS_DETAIL = "goods_detail";                //商品详情
        String GOODS_DETAIL_PURCHASE = "goods_detail_purchase";                     //点击购买
        String FULL_PRESENT = "full_present";
        String SEARCH = "search";
        String CN_SEARCH = "搜索";                   //搜索
        String BUSINESS_COLLEGE = "business_college";                  //商学院
        String BOX = "box";                                  //盒子
        String PAY_SUCCESS_AD = "pay_success_ad";
        String DYNAMIC = "DYNAMIC";
        String MY_COLLECTION = "my_collection";
        String PARTHER_APPLY = "parther_apply";
        String CN_GOODS_DETAIL = "商品详情";
        String CITY_PARTHER = "city_parther";
        String REAL_NAME = "real_name";
        String COUPON_LIST = "coupon_list";
        String SETTLEMENT_DETAIL = "settlement_detail";
        String CN_SHOP_CARS = "购物车";
        String ORDER_DETAIL = "order_detail";
        String ORDER_LIST = "order_list";
        String CN_SEARCH_RESULT = "搜索结果";                   //搜索结果
        String EXPRESS_LIST = "express_list";                   //物流
        String SIFTING_SORT = "sifting_sort";
        String HOME_POP = "home_pop";
        String PUSH = "push";
        String SPLASH = "splash";
        String WECHAT_QR = "wechat_qr";
        /**
         * Same text as Name.APP_START, so the two are interchangeable as strings.
         */
        String APP_START = "app启动";
        String SUBJECT_HOT = "subject_hot";
        String MSG = "msg";                   //消息列表
        String MESSAGE_SYSTEM = "message_system";                   //系统公告
        String MESSAGE_HONGBAO = "message_hongbao";                   //红包提醒
        String MESSAGE_ACTIVITY = "message_activity";                   //最新特惠
        String MESSAGE_SERVER = "message_server";                   //服务通知
        String GROUP_BUY = "group_buy";
        String SERVICE_CHAT = "service_chat";                   //客服
        String SUBJECT_SHOP = "subject_shop";
        String SUBJECT_CHOICE = "subject_choice";

        String RULE = "rule";                   //规则
    }

    /**
     * Name values classify an event: CollectionAPI.Page methods send PAGE and CollectionAPI.Click
     * methods send CLICK.
     */
    interface Name {
        String APP_START = "app启动";        //打开app
        String PAGE = "page";                //页面埋点
        String CLICK = "click";                //事件埋点
    }

    //    配置
    int MAX_CACHE_COUNT = 20;  //最多缓存20条
    /**
     * Milliseconds handed to Handler.postDelayed, so an idle queue is flushed 30 s after its first
     * event; MAX_CACHE_COUNT above instead flushes at once when 20 events are waiting.
     */
    int MAX_CACHE_TIME = 30000;    //定时任务，30秒上传
}
