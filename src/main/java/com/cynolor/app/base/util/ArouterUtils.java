/*
 * Routes navigation requests to app screens by logical path, and swaps in a remotely configured
 * target when one exists. Each go... helper packs its arguments into a Bundle under "BSNL_" keys
 * and passes it, with a "/bixuan/..." path, to isVaildUrl. That method asks getArouterPath for a
 * configured override. With no override it navigates to the path as given; an override that is a
 * web URL opens WebViewActivity; any other override gets the GROUP prefix and is navigated.
 * getArouterPath caches the config's "router/Android" list in static fields and rebuilds that
 * cache only when the config's local version changes.
 */
package com.cynolor.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.store.entity.ArouterModel;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.elnovio.arouter.navigator.Navigator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArouterUtils {

    /**
     * Last resolved route handed to the navigator; shared static state, overwritten by every
     * non-blank, non-URL override in isVaildUrl or isVaildUrlWithCode.
     */
    static String mPath;
    /**
     * Route group prefix. getArouterPath strips it plus the next slash to get the lookup name, and
     * non-URL overrides are prefixed with it again.
     */
    static String GROUP = "/bixuan";
    /**
     * Used only to round-trip config entries into ArouterModel instances.
     */
    static Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    /**
     * Raw list read from app config; replaced on every reload.
     */
    private static List<ArouterModel> list = new ArrayList<>();
    /**
     * Override lookup keyed by ArouterModel.name; if two entries share a name, the later one wins.
     */
    private static Map<String, ArouterModel> mList = new HashMap<>();
    /**
     * Config version the lookup was built from; null until the first lookup, so the first call
     * always loads.
     */
    private static String currentVersion;
    private boolean flag;
    private boolean firstSeat;
    private boolean isNeedRightIcon;

    /**
     * Returns the configured override for a "/bixuan/<name>" route, or "" when there is none. The
     * name is everything after GROUP.length() + 1 = 8 characters, so "/bixuan/bx_web" looks up
     * "bx_web"; a path shorter than 8 characters makes substring throw.
     */
    public static String getArouterPath(String path) {
        String name = path.substring(GROUP.length() + 1, path.length());
        // Reload when nothing has been cached yet or the config's local version differs from the
        // cached one; otherwise the existing maps are reused.
        if (StringUtil.isBlank(currentVersion) || !currentVersion.equals(AppConfigSDK.getInstance().getLocalVersion())) {
            currentVersion = AppConfigSDK.getInstance().getLocalVersion();
            list.clear();
            mList.clear();
            // The empty list is the default returned when the key is absent; the null check below
            // still guards the result.
            list = AppConfigSDK.getInstance().getList("router/Android", new ArrayList<ArouterModel>());
            if (list != null && list.size() > 0) {
                // entries may come back as generic maps, so convert each through JSON
                for (Object arouterModel : list) {
                    String json = gson.toJson(arouterModel);
                    ArouterModel model = gson.fromJson(json, ArouterModel.class);
                    // Entries that deserialize to null are skipped rather than stored.
                    if (model != null) {
                        mList.put(model.name, model);
                    }
                }
            }
        }
        String arouterPath = "";

        try {
            // An unknown name makes get return null, so .path throws; the catch turns that, and
            // any other exception, into "", meaning no override.
            arouterPath = mList.get(name).path;
        } catch (Exception e) {
            arouterPath = "";
        }
        return arouterPath;
    }

    /**
     * Same as the full overload with isBhsAuth false.
     */
    public static void goToWebView(Context context, String mTitle, String h5Url, boolean isNeedH5Title, boolean comfir, String fromPage, boolean isRightIcon, String firstSeat) {
        goToWebView(context, mTitle, h5Url, isNeedH5Title, comfir, fromPage, isRightIcon, firstSeat,false);
    }

    /**
     * Opens the web screen. A URL containing "isNeedLogin=true" while no token is cached goes to
     * the login route instead, and the page is not opened. An empty URL skips that check and still
     * opens the web route.
     */
    public static void goToWebView(Context context, String mTitle, String h5Url, boolean isNeedH5Title, boolean comfir, String fromPage, boolean isRightIcon, String firstSeat, boolean isBhsAuth) {
        if (!TextUtils.isEmpty(h5Url)) {
            if (h5Url.contains("isNeedLogin=true") && TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP())) {
                isVaildUrl(context, "/bixuan/bx_login", null);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_title", mTitle);
        bundle.putString("BSNL_h5_url", h5Url);
        bundle.putBoolean("BSNL_comfir", comfir);
        bundle.putBoolean("BSNL_is_need_h5_title", isNeedH5Title);
        bundle.putString("BSNL_from_page", fromPage);
        bundle.putBoolean("BSNL_is_right_icon", isRightIcon);
        bundle.putString("BSNL_firstseat", firstSeat);
        bundle.putBoolean("BSNL_is_bhs_auth", isBhsAuth);
        // If "bx_web" has a web URL override, only BSNL_from_page from this bundle reaches
        // WebViewActivity.
        isVaildUrl(context, "/bixuan/bx_web", bundle);
    }

    /**
     * Delegates with an empty firstSeat, and from there with isBhsAuth false.
     */
    public static void goToWebView(Context context, String mTitle, String h5Url, boolean isNeedH5Title, boolean comfir, String fromPage, boolean isRightIcon) {
        goToWebView(context, mTitle, h5Url, isNeedH5Title, comfir, fromPage, isRightIcon, "");
    }

    /**
     * No login check here; comfir and the right icon are fixed to false, and BSNL_is_auth is set
     * rather than BSNL_is_bhs_auth.
     */
    public static void goWebView(Context context, String mTitle, String h5Url, boolean isNeedH5Title, String fromPage, boolean isAuth) {
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_h5_url", h5Url);
        bundle.putString("BSNL_title", mTitle);
        bundle.putBoolean("BSNL_comfir", false);
        bundle.putBoolean("BSNL_is_need_h5_title", isNeedH5Title);
        bundle.putString("BSNL_from_page", fromPage);
        bundle.putBoolean("BSNL_is_auth", isAuth);
        bundle.putBoolean("BSNL_is_right_icon", false);
        isVaildUrl(context, "/bixuan/bx_web", bundle);
    }

    /**
     * Passes raw HTML under BSNL_h5_html instead of a URL; no title or right-icon flags are set.
     */
    public static void goWebViewByHtml(Context context, String mTitle, String h5Html, boolean comfir, String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_h5_html", h5Html);
        bundle.putString("BSNL_title", mTitle);
        bundle.putBoolean("BSNL_comfir", comfir);
        bundle.putString("BSNL_from_page", fromPage);
        isVaildUrl(context, "/bixuan/bx_web", bundle);
    }

    /**
     * Delegates with isPddApp false, so it always takes the in-app web route.
     */
    public static void goBHSWebView(Context context, String h5Url, boolean isNeedH5Title, boolean isRightIcon, String fromPage) {
        goPDDWebView(context, h5Url, isNeedH5Title, isRightIcon, fromPage, false);
    }

    /**
     * When isPddApp is set and the URL contains the given web host prefix, that prefix is
     * rewritten to an app URI scheme and opened with ACTION_VIEW for whatever app handles it;
     * startActivity throws ActivityNotFoundException if none does. Otherwise the URL goes to the
     * in-app web route.
     */
    public static void goPDDWebView(Context context, String h5Url, boolean isNeedH5Title, boolean isRightIcon, String fromPage, boolean isPddApp) {
        if (isPddApp && isPddApp && h5Url.contains("https://mobile.yangkeduo.com/")) {
            h5Url = h5Url.replace("https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5Url));
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_h5_url", h5Url);
            bundle.putBoolean("BSNL_is_need_h5_title", isNeedH5Title);
            bundle.putBoolean("BSNL_is_right_icon", isRightIcon);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putBoolean("BSNL_is_pdd_app", isPddApp);
            isVaildUrl(context, "/bixuan/bx_web", bundle);
        }
    }

    public static void goToSearch(Context context, String serchKey) {
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_search_key", serchKey);
        isVaildUrl(context, "/bixuan/bx_search", bundle);
    }

    /**
     * Tab 0 with both child tabs set to -1.
     */
    public static void goToHome(Context context) {
        goToHome(context, 0, -1, -1);
    }

    /**
     * Sets only BSNL_home_tab; the child-tab keys are absent, unlike the four-argument overload.
     */
    public static void goToHome(Context context, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_home_tab", tab);
        isVaildUrl(context, "/bixuan/bx_home", bundle);
    }

    /**
     * Home tab 2 with no child tab chosen.
     */
    public static void goToBHS(Context context) {
        goToHome(context, 2, -1, -1);
    }

    /**
     * Callers in this class pass -1 for a child tab they do not choose.
     */
    public static void goToHome(Context context, int tab, int childTab, int childTab2) {
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_home_tab", tab);
        bundle.putInt("BSNL_home_child_tab", childTab);
        bundle.putInt("BSNL_home_child_tab2", childTab2);
        isVaildUrl(context, "/bixuan/bx_home", bundle);
    }

    public static void goToLive(Context context) {
        isVaildUrl(context, "/bixuan/live", null);
    }

    /**
     * Home tab 2, first-level child 1, and childTab1 as the second-level child.
     */
    public static void goToZhongcao(Context context, int childTab1) {
        goToHome(context, 2, 1, childTab1);
    }

    /**
     * Home tab 3, first-level child 0.
     */
    public static void goToMaterial(Context context) {
        goToHome(context, 3, 0, -1);
    }

    public static void goToStrategy(Context context) {

    }

    public static void goToLogin(Context context) {
        isVaildUrl(context, "/bixuan/bx_login", null);
    }

    /**
     * Delegates with sales and end times of 0 and empty firstSeat, rule_url and region.
     */
    public static void goToGoodsDetail(Context context, String bSNLGoodsId, String bSNLActivityId, int bSNLGoodsType, int bSNLFromType, int bSNLPackType, String fromPage, String scFromPage) {
        goToGoodsDetail(context, bSNLGoodsId, bSNLActivityId, bSNLGoodsType, bSNLFromType, bSNLPackType, 0L, 0L, fromPage, scFromPage, "", "", "");
    }

    /**
     * Ignored if it comes within one second of the last accepted tap. The timestamp is shared with
     * the other throttled helpers, so a tap on one can suppress another.
     */
    public static void goToGoodsDetail(Context context, String bSNLGoodsId, String bSNLActivityId, int bSNLGoodsType, int bSNLFromType, int bSNLPackType, long bSNLSalesTime, long bSNLEndTime, String fromPage, String scFromPage, String firstSeat, String rule_url, String region) {
        if (!isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_goods_id", bSNLGoodsId);
            bundle.putString("BSNL_activity_id", bSNLActivityId);
            bundle.putInt("BSNL_goods_type", bSNLGoodsType);
            bundle.putInt("BSNL_from_type", bSNLFromType);
            bundle.putInt("BSNL_pack_type", bSNLPackType);
            bundle.putLong("BSNL_sales_time", bSNLSalesTime);
            bundle.putLong("BSNL_end_time", bSNLEndTime);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_scfrom_page", scFromPage);
            bundle.putString("BSNL_firstseat", firstSeat);
            bundle.putString("BSNL_rule_url", rule_url);
            bundle.putString("BSNL_region", region);
            isVaildUrl(context, "/bixuan/bx_goods_detail", bundle);
        }
    }

    /**
     * Uses the same detail route as goToGoodsDetail but carries a group-buying id instead of pack
     * type and times.
     */
    public static void goToGroupBuy(Context context, String bSNLGoodsId, String bSNLGroupBuyingId, int bSNLFromType, int bSNLGoodsType, String fromPage, String scFromPage, String firstSeat) {
        if (!isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_goods_id", bSNLGoodsId);
            bundle.putString("BSNL_group_buying_id", bSNLGroupBuyingId);
            bundle.putInt("BSNL_from_type", bSNLFromType);
            bundle.putInt("BSNL_goods_type", bSNLGoodsType);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_scfrom_page", scFromPage);
            bundle.putString("BSNL_firstseat", firstSeat);
            isVaildUrl(context, "/bixuan/bx_goods_detail", bundle);
        }
    }

    /**
     * Opens the second detail route by activity id only, flagging whether it opens as the details
     * view.
     */
    public static void goToGoodsDetail2(Context context, String activityId, boolean isdetails, String fromPage, String scFromPage, String firstSeat) {
        if (!isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_activity_id", activityId);
            bundle.putBoolean("BSNL_is_detials", isdetails);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_scfrom_page", scFromPage);
            bundle.putString("BSNL_firstseat", firstSeat);
            isVaildUrl(context, "/bixuan/bx_goods_detail2", bundle);
        }
    }

    /**
     * Second detail route with goods data plus the first-piece and continue-piece values; there is
     * no end time, unlike goToGoodsDetail.
     */
    public static void goToGoodsDetail2(Context context, String bSNLGoodsId, String bSNLActivityId, int bSNLGoodsType, int bSNLFromType, int bSNLPackType, long bSNLSalesTime, String fromPage, String scFromPage, int isFirstPiece, int isContinuePiece, String firstSeat) {
        if (!isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_goods_id", bSNLGoodsId);
            bundle.putString("BSNL_activity_id", bSNLActivityId);
            bundle.putInt("BSNL_goods_type", bSNLGoodsType);
            bundle.putInt("BSNL_from_type", bSNLFromType);
            bundle.putInt("BSNL_pack_type", bSNLPackType);
            bundle.putLong("BSNL_sales_time", bSNLSalesTime);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_scfrom_page", scFromPage);
            bundle.putInt("BSNL_first_piece", isFirstPiece);
            bundle.putInt("BSNL_continue_piece", isContinuePiece);
            bundle.putString("BSNL_firstseat", firstSeat);
            isVaildUrl(context, "/bixuan/bx_goods_detail2", bundle);
        }
    }

    public static void goToGoodsDetail2BonusGift(Context context, String bonusGiftId, String fromPage, String scFromPage, String firstSeat) {
        if (!isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_bonus_gift_id", bonusGiftId);
            // Both bonus-gift overloads fix BSNL_from_type to 11.
            bundle.putInt("BSNL_from_type", 11);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_scfrom_page", scFromPage);
            bundle.putString("BSNL_firstseat", firstSeat);
            isVaildUrl(context, "/bixuan/bx_goods_detail2", bundle);
        }
    }

    /**
     * Same as the overload above, with a goods id added.
     */
    public static void goToGoodsDetail2BonusGift(Context context, String bonusGiftId, String goodsId, String fromPage, String scFromPage, String firstSeat) {
        if (!isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("BSNL_bonus_gift_id", bonusGiftId);
            bundle.putString("BSNL_goods_id", goodsId);
            bundle.putInt("BSNL_from_type", 11);
            bundle.putString("BSNL_from_page", fromPage);
            bundle.putString("BSNL_scfrom_page", scFromPage);
            bundle.putString("BSNL_firstseat", firstSeat);
            isVaildUrl(context, "/bixuan/bx_goods_detail2", bundle);
        }
    }

    /**
     * Sends an arbitrary path through the override lookup with only a title and firstSeat.
     */
    public static void goActivityWithTitle(Context context, String path, String mTitle, String firstSeat) {
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_title", mTitle);
        bundle.putString("BSNL_firstseat", firstSeat);
        isVaildUrl(context, path, bundle);
    }

    /**
     * Shared by every throttled helper in this class; separate from ClickUtils.lastClickTime.
     */
    private static long lastClickTime;

    /**
     * Returns true when 0 to 1000 ms, inclusive, have passed since the last accepted call.
     * Rejected calls leave the timestamp alone, so the window runs from the last accepted tap:
     * accepted at 5000, 5800 is rejected, 6001 is accepted. A negative gap, from the clock moving
     * back, counts as accepted.
     */
    protected static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 1000) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Resolves the path's override and navigates. A blank override uses the original path. A web
     * URL opens WebViewActivity titled with the app name. Anything else becomes GROUP + override,
     * for example "/bx_web2" gives "/bixuan/bx_web2".
     */
    public static void isVaildUrl(Context context, String path, Bundle bundle) {
        String actPath = getArouterPath(path);
        if (StringUtil.isBlank(actPath)) {
            Navigator.getInStance().getCommonNavigator().startActivityWithBundle(context, path, bundle);
        } else if (Patterns.WEB_URL.matcher(actPath).matches()) {
            // Only BSNL_from_page is read from the bundle, and it is null when there is no bundle;
            // other entries are not passed on.
            WebViewActivity.start(context, context.getString(R.string.app_name), actPath, false, bundle == null ? null : (String) bundle.get("BSNL_from_page"), false);
        } else {
            // Both branches give the same route string; when path already equals it, path itself
            // is reused.
            if (path.equals(GROUP + actPath)) {
                mPath = path;
            } else {
                mPath = GROUP + actPath;
            }
            Navigator.getInStance().getCommonNavigator().startActivityWithBundle(context, mPath, bundle);
        }

    }

    /**
     * Same resolution as isVaildUrl, but navigator routes start with a request code so the result
     * returns to the activity.
     */
    public static void isVaildUrlWithCode(Activity activity, String path, Bundle bundle, int requestCode) {
        String actPath = getArouterPath(path);
        if (StringUtil.isBlank(actPath)) {
            Navigator.getInStance().getCommonNavigator().startActivityWithBundleAndCode(activity, path, bundle, requestCode);
        } else if (Patterns.WEB_URL.matcher(actPath).matches()) {
            // The URL branch starts WebViewActivity without the request code or any bundle data.
            WebViewActivity.start(activity, activity.getString(R.string.app_name), actPath, false, "", false);
        } else {
            if (path.equals(GROUP + actPath)) {
                mPath = path;
            } else {
                mPath = GROUP + actPath;
            }
            Navigator.getInStance().getCommonNavigator().startActivityWithBundleAndCode(activity, mPath, bundle, requestCode);
        }

    }

    /**
     * Skips the override lookup. The path is either a web URL or a route suffix appended to GROUP,
     * so "/bx_search" becomes "/bixuan/bx_search".
     */
    public static void goToActivity(Context context, String path, Bundle bundle) {
        if (Patterns.WEB_URL.matcher(path).matches()) {
            WebViewActivity.start(context, context.getString(R.string.app_name), path, false, "", false);
        } else {
            Navigator.getInStance().getCommonNavigator().startActivityWithBundle(context, GROUP + path, bundle);
        }
    }


}
