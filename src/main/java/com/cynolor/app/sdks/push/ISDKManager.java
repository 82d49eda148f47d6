package com.cynolor.app.sdks.push;

public interface ISDKManager {
    /**
     * Each call takes an isCancel flag, which PushManager passes unchanged to every registered
     * channel.
     */
    void onAlias(String alias, boolean isCancel);

    void onPhone(String phone, boolean isCancel);

    void onTag(String tag, boolean isCancel);

    String getAlias();

    String getTag();
}
