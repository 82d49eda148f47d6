package com.cynolor.app.sdks.push;

public interface ISDKManager {
    /**
     * Each call takes an isSet flag, which PushManager passes unchanged to every registered
     * channel.
     */
    void onAlias(String alias, boolean isSet);

    void onPhone(String phone, boolean isSet);

    void onTag(String tag, boolean isSet);

    String getAlias();

    String getTag();
}
