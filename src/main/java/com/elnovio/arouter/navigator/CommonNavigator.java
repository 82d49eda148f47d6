/*
 * Wraps ARouter navigation for string routes that may carry query parameters.
 * SchemeUtils.getParameters pulls parameters out of a route into a Bundle, and SchemeUtils.getUrl
 * gives the route to build. When parameters exist they are attached as a Bundle; otherwise the
 * route is navigated bare. Overloads add a single typed extra, a caller-supplied Bundle or a
 * request code, or open several comma-separated routes in turn.
 */
package com.elnovio.arouter.navigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnovio.arouter.utils.SchemeUtils;

import java.io.Serializable;

public class CommonNavigator {
    private static final String TAG = "CommonNavigator";

    public void startActivity(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // When getParameters returns null the raw url is built unchanged; otherwise the url is
        // reduced with getUrl and passed to the Bundle overload, so the parameters travel as
        // extras.
        Bundle bundle = SchemeUtils.getParameters(url);
        if (bundle == null) {
            // Only this branch catches navigation exceptions and logs them; the Bundle branch lets
            // them reach the caller.
            try {
                ARouter.getInstance().build(url).navigation(context);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            url = SchemeUtils.getUrl(url);
            startActivity(url, bundle, context);
        }

    }

    public void startActivity(String url, String key, int value, Context context) {
        ARouter.getInstance().build(url).withInt(key, value).navigation(context);
    }

    public void startActivity(String url, String key, String value, Context context) {
        ARouter.getInstance().build(url).withString(key, value).navigation(context);
    }

    public void startActivity(String url, String key, boolean value, Context context) {
        ARouter.getInstance().build(url).withBoolean(key, value).navigation(context);
    }

    /**
     * Java picks this overload only when the value's static type fits none of the String, int,
     * boolean or Serializable overloads.
     */
    public void startActivity(String url, String key, Object value, Context context) {
        ARouter.getInstance().build(url).withObject(key, value).navigation(context);
    }

    public void startActivity(String url, Bundle bundle, Context context) {
        ARouter.getInstance().build(url).with(bundle).navigation(context);
    }

    public void startActivityWithBundle(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A supplied bundle takes precedence, so parameters parsed from the url are then ignored,
        // though getUrl still reduces the route.
        if (bundle == null) {
            Bundle params = SchemeUtils.getParameters(url);
            if (params == null) {
                try {
                    ARouter.getInstance().build(SchemeUtils.getUrl(url)).navigation(context);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                ARouter.getInstance().build(SchemeUtils.getUrl(url)).with(params).navigation(context);
            }
        } else {
            ARouter.getInstance().build(SchemeUtils.getUrl(url)).with(bundle).navigation(context);
        }
    }


    /**
     * Makes the same decision as the Context variant, but navigation runs without a caller
     * context.
     */
    public void startActivityWithBundle(String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (bundle == null) {
            Bundle params = SchemeUtils.getParameters(url);
            if (params == null) {
                try {
                    ARouter.getInstance().build(SchemeUtils.getUrl(url)).navigation();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                ARouter.getInstance().build(SchemeUtils.getUrl(url)).with(params).navigation();
            }
        } else {
            ARouter.getInstance().build(SchemeUtils.getUrl(url)).with(bundle).navigation();
        }
    }

    /**
     * Makes the same decision again, using navigation(activity, code) so the target is launched
     * for a result delivered to this Activity under that request code.
     */
    public void startActivityWithBundleAndCode(Activity context, String url, Bundle bundle, int code) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (bundle == null) {
            Bundle params = SchemeUtils.getParameters(url);
            if (params == null) {
                try {
                    ARouter.getInstance().build(SchemeUtils.getUrl(url)).navigation(context, code);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                ARouter.getInstance().build(SchemeUtils.getUrl(url)).with(params).navigation(context, code);
            }
        } else {
            ARouter.getInstance().build(SchemeUtils.getUrl(url)).with(bundle).navigation(context, code);
        }
    }

    public void startActivity(String url, String key, Serializable value, Context context) {
        ARouter.getInstance().build(url).withSerializable(key, value).navigation(context);
    }

    /**
     * 批量打开Activity
     */
    public void startMultipleActivity(String url, Context context) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Each comma-separated route is opened in order through startActivity; for example
        // "/a,,/b" opens /a then /b, because the empty middle item is dropped by the isEmpty
        // check.
        if (url.contains(",")) {
            //分割路由
            for (String item : url.split(",")) {
                startActivity(item, context);
            }
        } else {
            //单个路由
            startActivity(url, context);
        }
    }
}
