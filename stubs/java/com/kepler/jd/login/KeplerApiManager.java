// Stand-in for JD Kepler's KeplerApiManager: start-up succeeds; opening a JD page reports "started" then "no JD app" so the caller opens the URL itself.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void asyncInitSdk(Application application, String appKey, String keySecret, final AsyncInitListener listener) {
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.onStatus(OpenAppAction.OpenAppAction_start, url);
                    action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP, url);
                }
            }
        });
        return new KelperTask();
    }
}
