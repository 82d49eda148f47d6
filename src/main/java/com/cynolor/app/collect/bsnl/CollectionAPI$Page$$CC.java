package com.cynolor.app.collect.bsnl;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * Static bodies for CollectionAPI.Page. Each queues a PAGE event keyed by a fixed
 * CollectConfig.Key value, with next_page null.
 */
public abstract class CollectionAPI$Page$$CC {
    /**
     * 打开商品详情页或子页面
     *
     * @param prePage     上一页面
     * @param currentPage 当前页面
     * @param goodsBean   商品信息
     */
    public static void entryGoodsDetail$$STATIC$$(String prePage, String currentPage, Goods goodsBean) {
        {
            if (CollectionAPI.isOpen) {
                EventDetail eventDetail = new EventDetail();

                // Gson skips null fields by default, so eventValue has no next_page entry.
                EventInfo<Goods> eventInfo = new EventInfo<>(prePage, currentPage, null);
                // Goods fields are merged into the same map. A goods field named like a page field
                // replaces it.
                eventInfo.t = goodsBean;
                eventDetail.eventValue = eventInfo;
                // The shared instance is serialized at once by toJson, so later refreshes do not
                // change this event.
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
    public static void entrySettlement$$STATIC$$(String prePage, String currentPage) {
        {
            if (CollectionAPI.isOpen) {
                EventDetail eventDetail = new EventDetail();

                // The type parameter only; t stays null, so nothing is merged.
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
    public static void entryH5$$STATIC$$(String prePage, String currentPage) {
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
