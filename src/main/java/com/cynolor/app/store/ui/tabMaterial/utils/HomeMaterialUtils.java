/*
 * Static helpers for the material tab's home screen. They keep a HomeMaterialBean in the temporary
 * cache under one fixed key, and route banner and category taps to the right screen. A category
 * tap first checks for a direct web link, then falls back to a route chosen by the category id.
 * Ids other than two to five do nothing. Banner tracking labels are built from getFromPage.
 */
package com.cynolor.app.store.ui.tabMaterial.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;

public class HomeMaterialUtils {

    public static void setHomeMaterialBean(HomeMaterialBean homeMaterialBean) {
        // The key here must match the one getHomeMaterialBean reads, or the stored bean can no
        // longer be found.
        BsnlCacheTemporarySDK.put("HomeMaterialBean", homeMaterialBean);
    }

    public static HomeMaterialBean getHomeMaterialBean() {
        return BsnlCacheTemporarySDK.get("HomeMaterialBean", HomeMaterialBean.class);
    }

    public static void onClickBanner(Context context, BannerV5 bannerV5) {
        // getFromPage is passed for both source arguments. The third label joins it with a fixed
        // marker and the banner's title or name.
        Banner.bannerJump(context, bannerV5, getFromPage(), getFromPage(), getFromPage() + "_中部广告_" + bannerV5.getTitleOrName());
    }

    public static void onTabParentClick(Context context, MaterialClassify materialClassify) {
        // The web view opens only when isHaveUrl is true and the URL is non-empty. Otherwise the
        // id switch below runs.
        if (materialClassify.isHaveUrl() && !TextUtils.isEmpty(materialClassify.getDirectUrl())) {
            ArouterUtils.goToWebView(context, materialClassify.getTitle(), materialClassify.getDirectUrl(), false, false, "", true);
            return;
        }
        switch (materialClassify.getId()) {
            case 2://商品素材
                ARouter.getInstance().build("/bixuan/product_material").withLong("BSNL_id", materialClassify.getId()).navigation();
                break;
            case 3://商业方法
                // Ids 3 and 4 use the same /bixuan/approach route and differ only in the title
                // string resource they pass.
                ARouter.getInstance().build("/bixuan/approach").withLong("BSNL_id", materialClassify.getId()).withString("BSNL_title", context.getResources().getString(R.string.approach)).navigation();
                break;
            case 4://创业之路
                ARouter.getInstance().build("/bixuan/approach").withLong("BSNL_id", materialClassify.getId()).withString("BSNL_title", context.getResources().getString(R.string.entrepreneurial)).navigation();
                break;
            case 5://商学院
                ARouter.getInstance().build("/bixuan/commerce_academy").withLong("BSNL_id", materialClassify.getId()).navigation();
                break;
            default:
                break;
        }
    }

    private static String getFromPage() {
        // Constant source label, used three times in each banner jump.
        return "素材圈";
    }
}
