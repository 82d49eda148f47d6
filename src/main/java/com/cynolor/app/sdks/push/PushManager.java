/*
 * Fans every push call out to all channels registered through add. The channels sit in a static
 * map shared by all instances. Channels must be added before initPush, because initPush only
 * reaches channels already in the map.
 */
package com.cynolor.app.sdks.push;

import android.app.Application;

import java.util.HashMap;

public class PushManager extends IPushMangerImp {

    private static HashMap<PushChannel, IPushMangerImp> pushChannels = new HashMap<>();

    public static void add(PushChannel channel, IPushMangerImp pushMangerImp) {
        // Adding the same channel twice replaces the earlier implementation.
        if (pushChannels != null) pushChannels.put(channel, pushMangerImp);
    }

    @Override
    public void initPush(Application app, boolean isDebug) {
        super.initPush(app, isDebug);
        for (PushChannel key : pushChannels.keySet()) {
            pushChannels.get(key).initPush(app, isDebug);
        }
    }

    @Override
    public String getDeviceId() {
        // HashMap order is unspecified, so the first non-null id found wins, not necessarily the
        // first channel added. With no channels the result is null.
        for (PushChannel key : pushChannels.keySet()) {
            String deviceId = pushChannels.get(key).getDeviceId();
            if (deviceId != null) return deviceId;
        }
        return null;
    }

    @Override
    public void onAlias(String alias, boolean isSet) {
        for (PushChannel key : pushChannels.keySet()) {
            pushChannels.get(key).onAlias(alias, isSet);
        }
    }

    @Override
    public void onTag(String tag, boolean isSet) {
        for (PushChannel key : pushChannels.keySet()) {
            pushChannels.get(key).onTag(tag, isSet);
        }
    }

    @Override
    public void onPhone(String phone, boolean isSet) {
        for (PushChannel key : pushChannels.keySet()) {
            pushChannels.get(key).onPhone(phone, isSet);
        }
    }

    @Override
    public String getAlias() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }


}
