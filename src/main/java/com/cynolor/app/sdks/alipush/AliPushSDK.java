/*
 * Registers the device with Alibaba cloud push and wraps the push service for reading the device
 * id and unbinding the account. init must run first, because it calls PushServiceFactory.init
 * before any other method asks the factory for the service. getId and clearPush check the service
 * for null, returning an empty id or doing nothing.
 */
package com.cynolor.app.sdks.alipush;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.log.LogTag;

/**
 * Alibaba cloud push: registers the device at start and hands out its device id.
 */
public class AliPushSDK {

    public static void init(Application application) {
        PushServiceFactory.init(application);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration completes asynchronously, and both outcomes are only logged, so callers
        // have nothing to wait on.
        pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogSDK.d(LogTag.BSNL_PUSH_ALI, "alipush register success, id=" + getId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogSDK.d(LogTag.BSNL_PUSH_ALI, "alipush register failed " + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * The device id, "" before the service is set up.
     */
    public static String getId() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // A null service and a null device id both give "".
        if (pushService == null || pushService.getDeviceId() == null) {
            return "";
        }
        return pushService.getDeviceId();
    }

    /**
     * Unbinds the account from this device; callback may be null.
     */
    public static void clearPush(final CommonCallback callback) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (pushService == null) {
            return;
        }
        // The inner callback forwards both results only when a callback was given, so callers may
        // pass null without checking.
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(errorCode, errorMessage);
                }
            }
        });
    }
}
