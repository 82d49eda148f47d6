// Stand-in for Alibaba push's PushServiceFactory: there is no push server, so registering fails, there is no device id and unbinding (nothing bound) succeeds.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static void init(Context context) {
        if (sService == null) {
            sService = new NoServerPushService();
        }
    }

    /**
     * Null until init has run.
     */
    public static CloudPushService getCloudPushService() {
        return sService;
    }

    private static class NoServerPushService implements CloudPushService {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void register(Context context, final CommonCallback callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed("-1", "no push server");
                    }
                }
            });
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public void unbindAccount(final CommonCallback callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        }
    }
}
