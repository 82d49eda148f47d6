package com.cynolor.app.collect.bsnl;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * 提供给外部调用接口
 */

public class CollectionAPI extends CollectionBaseAPI {

    /**
     * When false, helpers build nothing; events already queued still upload.
     */
    public static boolean isOpen = true;//开关，true为打开上传

    /**
     * 页面埋点，实现见 CollectionAPI$Page$$CC
     */
    public interface Page {
        static void entryGoodsDetail(String prePage, String currentPage, Goods goodsBean) {
            CollectionAPI$Page$$CC.entryGoodsDetail$$STATIC$$(prePage, currentPage, goodsBean);
        }

        static void entrySettlement(String prePage, String currentPage) {
            CollectionAPI$Page$$CC.entrySettlement$$STATIC$$(prePage, currentPage);
        }

        static void entryH5(String prePage, String currentPage) {
            CollectionAPI$Page$$CC.entryH5$$STATIC$$(prePage, currentPage);
        }
    }

    /**
     * 按钮或控件点击埋点，实现见 CollectionAPI$Click$$CC
     */
    public interface Click {
        static void onHomeBanner(String currentPage, String nextPage, Goods bannerBean) {
            CollectionAPI$Click$$CC.onHomeBanner$$STATIC$$(currentPage, nextPage, bannerBean);
        }

        static void onH5ClickGoods(String prePage, String currentPage, String nextPage) {
            CollectionAPI$Click$$CC.onH5ClickGoods$$STATIC$$(prePage, currentPage, nextPage);
        }

        static void onBuy(String prePage, String currentPage, String nextPage, Goods goodsBean) {
            CollectionAPI$Click$$CC.onBuy$$STATIC$$(prePage, currentPage, nextPage, goodsBean);
        }
    }
}
