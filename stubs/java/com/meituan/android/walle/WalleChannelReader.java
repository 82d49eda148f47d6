// Stand-in for Walle's WalleChannelReader: the channel is written into an APK's signing block, and without an APK there is none.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
