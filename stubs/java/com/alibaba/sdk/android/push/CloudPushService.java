// Stand-in for Alibaba push's CloudPushService: the device's push registration.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void unbindAccount(CommonCallback callback);
}
