package com.cynolor.app.base;

import android.content.Context;

import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * App-wide side jobs of user actions.
 */
public class AppExtHandle {

    /**
     * Click tracking of the home, mine and pay-result ad slots. The callers open the target
     * themselves; an item that is null is not tracked.
     */
    public interface ItemClick {

        static void onTodayBanner(Context context, Goods goods, int position, String adKey) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onHomeTodayBanner(goods, position);
        }

        static void onTodayFuntion(Goods goods, int position) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onHomeTodayFunction(goods, position);
        }

        static void onTodayNew(Goods goods) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onHomeTodayNew(goods);
        }

        static void onTodayAd(Goods goods, int position) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onHomeTodayAd(goods, position);
        }

        static void onTodayAd2(Goods goods, int position) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onHomeTodayAd2(goods, position);
        }

        static void onTodayExamine(Goods goods, int position) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onHomeTodayAdBX(goods, position);
        }

        /**
         * Only entries of home_type 1 are ads; plain goods are tracked by the goods page.
         */
        static void onTodayGoods(Goods goods, int homeType) {
            if (goods == null || homeType != 1) return;
            BXSensorsDataSDK.AdClick.onHomeTodayAdBX(goods, 0);
        }

        static void onMyAd(Goods goods, int position) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onMyAd(goods, position);
        }

        static void onPayAd(Goods goods, int position) {
            if (goods == null) return;
            BXSensorsDataSDK.AdClick.onPayBanner(goods, position);
        }
    }
}
