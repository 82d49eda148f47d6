/*
 * Shows each of four guide overlays at most once per cache. Each method reads a string cache entry
 * under its own tag and returns at once if the entry is non-empty. Otherwise it posts a task on
 * the target view that runs 300 ms later. The task builds a guide around that view with a
 * highlight shape, an alpha and one component, shows it over the activity, and then writes the tag
 * into the cache so later calls stop early. The context passed in must be an Activity because it
 * is cast for show.
 */
package com.cynolor.app.base.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.guideview.component.BoxDetailsComponent;
import com.cynolor.app.base.widget.guideview.component.ConfirmSubscriptionComponent;
import com.cynolor.app.base.widget.guideview.component.HomeBoxComponent;
import com.cynolor.app.base.widget.guideview.component.OrderSearchComponent;

public class GuideviewUtils {

    public static void showOrderGuideView(Context context, View view) {
        final String tag = "tag_cacheguide_search_order";
        String cacheStr = BsnlCacheSDK.getString(tag);
        // Only the entry being non-empty is checked, so any stored value, here the tag itself,
        // marks this guide as seen.
        if (!TextUtils.isEmpty(cacheStr)) {
            return;
        }

        view.postDelayed(() -> {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(150)
                    .setHighTargetGraphStyle(Component.CIRCLE)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.addComponent(new OrderSearchComponent());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            // The cast fails with a ClassCastException if the context is not an Activity, and it
            // fails inside the posted task, not in this method.
            guide.show((Activity) context);

            // The mark is written only after show returns inside the delayed task, so until then
            // the cache entry stays empty.
            BsnlCacheSDK.put(tag, tag);

        }, 300L);
    }

    public static void showHomeBoxGuideView(Context context, View view) {
        final String tag = "tag_cacheguide_home_box";
        String cacheStr = BsnlCacheSDK.getString(tag);
        if (!TextUtils.isEmpty(cacheStr)) {
            return;
        }

        view.postDelayed(() -> {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(150)
                    .setHighTargetCorner(Component.ROUNDRECT)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.addComponent(new HomeBoxComponent());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show((Activity) context);
            BsnlCacheSDK.put(tag, tag);
        }, 300L);
    }

    public static void showBoxDetailsGuideView(Context context, View view) {
        String tag = "tag_cacheguide_box_details";
        String cacheStr = BsnlCacheSDK.getString(tag);
        if (!TextUtils.isEmpty(cacheStr)) {
            return;
        }
        view.postDelayed(() -> {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(204)
                    .setHighTargetCorner(Component.ROUNDRECT)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.addComponent(new BoxDetailsComponent());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show((Activity) context);
            BsnlCacheSDK.put(tag, tag);
        }, 300L);
    }

    @SuppressLint("ResourceType")
    public static void showConfirmSubscriptionGuideView(Context context, View view, final boolean hasPrescription) {
        String tag = "tag_cacheguide_confirm_subscription";
        String cacheStr = BsnlCacheSDK.getString(tag);
        if (!TextUtils.isEmpty(cacheStr)) {
            return;
        }
        view.postDelayed(() -> {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(204)
                    .setHighTargetCorner(Component.ROUNDRECT)
                    .setOverlayTarget(false)
                    .setFullingColorId(android.R.color.transparent)
                    .setOutsideTouchable(false);
            // hasPrescription is passed straight to the component, which is the only one here
            // built with an argument.
            builder.addComponent(new ConfirmSubscriptionComponent(hasPrescription));
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show((Activity) context);
            BsnlCacheSDK.put(tag, tag);
        }, 300L);
    }
}
