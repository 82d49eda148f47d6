// Stand-in for Alibaba AMS's LoggerListener: receives the SDK's log lines.
package com.alibaba.sdk.android.ams.common.logger;

public interface LoggerListener {

    void d(String tag, String msg, Throwable tr, int level);

    void e(String tag, String msg, Throwable tr, int level);

    void i(String tag, String msg, Throwable tr, int level);

    void w(String tag, String msg, Throwable tr, int level);
}
