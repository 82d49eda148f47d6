// Stand-in for the Tencent LiteAV SDK's TXLivePlayConfig: retry and cache settings of a live player.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    int connectRetryCount = 3;
    boolean autoAdjustCacheTime = true;
    float minAutoAdjustCacheTime = 1f;
    float maxAutoAdjustCacheTime = 5f;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        autoAdjustCacheTime = autoAdjust;
    }

    public void setMinAutoAdjustCacheTime(float time) {
        minAutoAdjustCacheTime = time;
    }

    public void setMaxAutoAdjustCacheTime(float time) {
        maxAutoAdjustCacheTime = time;
    }
}
