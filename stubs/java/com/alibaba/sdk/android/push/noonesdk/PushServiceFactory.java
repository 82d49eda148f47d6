// Stand-in for Alibaba push's PushServiceFactory: registering succeeds with a device id made once per install (kept in the
// app's preferences); no push server sends anything, so only a test's own call (MessageReceiver) delivers a message.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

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
        private String deviceId;

        @Override
        public void register(Context context, final CommonCallback callback) {
            SharedPreferences prefs = context.getSharedPreferences("alipush", Context.MODE_PRIVATE);
            if (!prefs.contains("device_id")) {
                prefs.edit().putString("device_id", UUID.randomUUID().toString().replace("-", "")).commit();
            }
            deviceId = prefs.getString("device_id", null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(deviceId);
                    }
                }
            });
        }

        /**
         * Null until register has run.
         */
        @Override
        public String getDeviceId() {
            return deviceId;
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
