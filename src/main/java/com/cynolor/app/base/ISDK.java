/*
 * Groups external SDK identifier strings as constants in one nested interface.
 */
package com.cynolor.app.base;

public interface ISDK {
    interface SDK {
        String BUGLY = "YOUR_BUGLY_APP_ID";

        String YOUZHAN = "YOUR_YOUZAN_CLIENT_ID";
        String KEFU = "YOUR_KEFU_APP_KEY";
        String WECHAT = "YOUR_WECHAT_APP_ID";
    }
}
