// Stand-in for Alibaba Mobile Analytics' MANAnalytics: takes the settings the app gives; nothing is reported (no analytics server).
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {

    public void setAppVersion(String appVersion) {
    }

    public void init(Application application, Context context) {
    }

    public void turnOffAutoPageTrack() {
    }

    public void setChannel(String channel) {
    }
}
