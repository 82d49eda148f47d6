/*
 * Builds analytics events for page views and clicks and hands them to the upload queue of
 * CollectionBaseAPI. Each method checks the isOpen switch and wraps the page fields and an
 * optional Goods in an EventInfo. It pairs that with a refreshed shared DeviceInfo in an
 * EventDetail, serializes the result to JSON and queues a BaseEvent tagged PAGE or CLICK. Nothing
 * is sent here; sending happens when the queue fills or its timer fires.
 */
package com.cynolor.app.collect.bsnl;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * 提供给外部调用接口
 */

public class CollectionAPI extends CollectionBaseAPI {

    /**
     * Public and mutable; while it is false, every method below returns without building or
     * queueing anything.
     */
    public static boolean isOpen = true;//开关，true为打开上传

    /**
     * 页面埋点
     * <p>
     * Each queues a PAGE event keyed by a fixed CollectConfig.Key value, with next_page null.
     */
    public interface Page {
        /**
         * 打开商品详情页或子页面
         *
         * @param prePage     上一页面
         * @param currentPage 当前页面
         * @param goodsBean   商品信息
         */
        static void entryGoodsDetail(String prePage, String currentPage, Goods goodsBean) {
            {
                if (CollectionAPI.isOpen) {
                    EventDetail eventDetail = new EventDetail();

                    // Page events set next_page to null, and Gson by default leaves null fields
                    // out, so that key is absent from the payload.
                    EventInfo<Goods> eventInfo = new EventInfo<>(prePage, currentPage, null);
                    // The goods fields are merged flat beside pre_page and current_page by
                    // EventInfo.toMap, not nested under their own key.
                    eventInfo.t = goodsBean;
                    eventDetail.eventValue = eventInfo;
                    // getDeviceInfo returns one shared instance, refreshed with the current time
                    // and user id at this call.
                    eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                    CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.PAGE, CollectConfig.Key.GOODS_DETAIL, eventDetail.toJson()));
                }
            }
        }

        /**
         * 结算页
         *
         * @param prePage     上一页面
         * @param currentPage 当前页面
         */
        static void entrySettlement(String prePage, String currentPage) {
            {
                if (CollectionAPI.isOpen) {
                    EventDetail eventDetail = new EventDetail();

                    // The Goods type argument has no effect here because t stays null, so only the
                    // page fields are sent.
                    EventInfo<Goods> eventInfo = new EventInfo<>(prePage, currentPage, null);
                    eventDetail.eventValue = eventInfo;
                    eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                    CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.PAGE, CollectConfig.Key.SETTLEMENT_DETAIL, eventDetail.toJson()));
                }
            }
        }

        /**
         * h5 商城页面
         *
         * @param prePage     上一页面
         * @param currentPage 当前页面
         */
        static void entryH5(String prePage, String currentPage) {
            {
                if (CollectionAPI.isOpen) {
                    EventDetail eventDetail = new EventDetail();

                    EventInfo<Goods> eventInfo = new EventInfo<>(prePage, currentPage, null);
                    eventDetail.eventValue = eventInfo;
                    eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                    CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.PAGE, CollectConfig.Key.WEB_H5, eventDetail.toJson()));
                }
            }
        }
    }

    /**
     * 按钮或控件点击埋点
     * <p>
     * Each queues a CLICK event only while CollectionAPI.isOpen is true.
     */
    public interface Click {
        /**
         * 首页banner，当前页面同时作为事件 key
         *
         * @param currentPage 当前页面
         * @param nextPage    下一页面
         * @param bannerBean  商品信息
         */
        static void onHomeBanner(String currentPage, String nextPage, Goods bannerBean) {
            {
                if (CollectionAPI.isOpen) {
                    EventDetail eventDetail = new EventDetail();

                    // Clicks here record no previous page. currentPage also becomes the event key
                    // in the BaseEvent below, so the key varies with the caller's page.
                    EventInfo<Goods> eventInfo = new EventInfo<>(null, currentPage, nextPage);
                    eventInfo.t = bannerBean;
                    eventDetail.eventValue = eventInfo;
                    eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                    CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.CLICK, currentPage, eventDetail.toJson()));
                }
            }
        }

        /**
         * Records a click inside an H5 page under the WEB_H5 key, with all three page fields.
         */
        static void onH5ClickGoods(String prePage, String currentPage, String nextPage) {
            {

                if (CollectionAPI.isOpen) {
                    EventDetail eventDetail = new EventDetail();

                    EventInfo<Goods> eventInfo = new EventInfo<>(prePage, currentPage, nextPage);
                    eventDetail.eventValue = eventInfo;
                    eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                    CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.CLICK, CollectConfig.Key.WEB_H5, eventDetail.toJson()));
                }
            }
        }

        /**
         * @param prePage     上一页面
         * @param currentPage 当前页面
         * @param nextPage    购买
         */
        static void onBuy(String prePage, String currentPage, String nextPage, Goods goodsBean) {
            {
                // Same shape as onHomeBanner, but with a fixed purchase key and a previous page,
                // so purchase clicks share one key across pages.
                if (CollectionAPI.isOpen) {
                    EventDetail eventDetail = new EventDetail();

                    EventInfo<Goods> eventInfo = new EventInfo<>(prePage, currentPage, nextPage);
                    eventInfo.t = goodsBean;
                    eventDetail.eventValue = eventInfo;
                    eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                    CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.CLICK, CollectConfig.Key.GOODS_DETAIL_PURCHASE, eventDetail.toJson()));
                }
            }
        }
    }
}
