package com.cynolor.app.collect.bsnl;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * Static bodies for CollectionAPI.Click. Each queues a CLICK event only while CollectionAPI.isOpen
 * is true.
 */
public abstract class CollectionAPI$Click$$CC {
    /**
     * 首页banner，当前页面同时作为事件 key
     *
     * @param currentPage 当前页面
     * @param nextPage    下一页面
     * @param bannerBean  商品信息
     */
    public static void onHomeBanner$$STATIC$$(String currentPage, String nextPage, Goods bannerBean) {
        {
            if (CollectionAPI.isOpen) {
                EventDetail eventDetail = new EventDetail();

                // No previous page here. currentPage doubles as the event key below, so the key
                // comes from the caller, not from CollectConfig.Key.
                EventInfo<Goods> eventInfo = new EventInfo<>(null, currentPage, nextPage);
                // EventInfo.toMap merges the goods fields flat into eventValue.
                eventInfo.t = bannerBean;
                eventDetail.eventValue = eventInfo;
                eventDetail.preset = CollectionBaseAPI.getDeviceInfo();

                CollectionBaseAPI.addQueue(new BaseEvent(CollectConfig.Name.CLICK, currentPage, eventDetail.toJson()));
            }
        }
    }

    public static void onH5ClickGoods$$STATIC$$(String prePage, String currentPage, String nextPage) {
        {

            if (CollectionAPI.isOpen) {
                EventDetail eventDetail = new EventDetail();

                // No goods attached, so eventValue carries only the three page names.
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
    public static void onBuy$$STATIC$$(String prePage, String currentPage, String nextPage, Goods goodsBean) {
        {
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
