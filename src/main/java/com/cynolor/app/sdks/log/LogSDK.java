/*
 * Wraps two separate logging back ends. The d overloads write verbose entries through TLogService,
 * and init sets up XLog for Logcat output. Because the two are independent, init does not change
 * what d records, and d needs no prior init call.
 */
package com.cynolor.app.sdks.log;

import android.support.annotation.NonNull;

import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter;
import com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter;
import com.elvishew.xlog.formatter.message.xml.DefaultXmlFormatter;
import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter;
import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter;
import com.elvishew.xlog.printer.AndroidPrinter;

public class LogSDK {

    /**
     * 默认采用 默认tlog sdk
     */
    public static void d(@NonNull String content) {
        try {
            // Module is "bsnl" and tag "bixuan". Exceptions from the logger are printed rather
            // than thrown to the caller.
            TLogService.logv(LogTag.BSNL.toString(), LogTag.BIXUAN.toString(), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 采用 tlog sdk，使用指定 tag
     */
    public static void d(@NonNull LogTag tag, @NonNull String content) {
        try {
            TLogService.logv(LogTag.BSNL.toString(), tag.toString(), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化log配置
     */
    public static void init() {
        // Integer.MIN_VALUE as the level lets every XLog call through. Each call is tagged "bsnl"
        // and printed to Logcat by AndroidPrinter.
        XLog.init(new LogConfiguration.Builder()
                        .logLevel(Integer.MIN_VALUE)
                        .tag(LogTag.BSNL.toString())         // 指定 TAG
                        .jsonFormatter(new DefaultJsonFormatter())
                        .xmlFormatter(new DefaultXmlFormatter())
                        .throwableFormatter(new DefaultThrowableFormatter())
                        .threadFormatter(new DefaultThreadFormatter())
                        .stackTraceFormatter(new DefaultStackTraceFormatter())
                        .build(),
                new AndroidPrinter());

    }
}
