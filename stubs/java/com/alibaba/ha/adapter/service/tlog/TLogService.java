// Stand-in for Alibaba HA's TLogService: writes the remote-log lines to the local log.
package com.alibaba.ha.adapter.service.tlog;

import android.util.Log;

public class TLogService {

    public static void logv(String module, String tag, String content) {
        Log.v(module + "." + tag, String.valueOf(content));
    }
}
