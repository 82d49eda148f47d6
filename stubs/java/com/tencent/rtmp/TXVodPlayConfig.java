// Stand-in for the Tencent LiteAV SDK's TXVodPlayConfig: retry setting of an on-demand player.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    int connectRetryCount = 3;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }
}
