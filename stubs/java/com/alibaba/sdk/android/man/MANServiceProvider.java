// Stand-in for Alibaba Mobile Analytics' MANServiceProvider: the one MANService.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
