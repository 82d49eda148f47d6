/*
 * Static entry point over one shared BxSensorsDataUtils created by init. The setters do nothing
 * and last_events_link returns an empty string before init, but the Builder's track methods use
 * the shared instance directly, so init must precede any tracking. A Builder collects the event
 * key, suffix, properties and chain options, then hands them to the utils' track as a plain,
 * timer-start or timer-end event.
 */
package com.cynolor.module.sensorsdata.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 神策数据初始化类
 * - 抽取神策通用方法
 */
public class BxSensorsData {
    private static BxSensorsDataUtils bxSensorsDataUtils;
    boolean isIgnoreBreakEvent;

    /**
     * 初始化数据  添加事件名
     */
    public static void init(String eventName) {
        // Each call builds a new instance, discarding the recorded chain and every list set
        // earlier, so the setters must be called after it.
        bxSensorsDataUtils = new BxSensorsDataUtils();
        bxSensorsDataUtils.kAnalytiscSDKGlobalEventName = eventName;
    }

    /**
     * 设置调试模式
     */
    public static void setEnableLog(boolean enableLog) {
        if (bxSensorsDataUtils == null) return;
        bxSensorsDataUtils.setEnableLog(enableLog);
    }

    /**
     * 设置不自动加入 links 中的事件
     */
    public static void setIgnoreAddEventLink(String... events) {
        if (bxSensorsDataUtils == null) return;
        // Entries are appended with no duplicate check; they match events by their first two
        // dot-separated segments.
        bxSensorsDataUtils.ignore_events_added_to_events_links.addAll(Arrays.asList(events));
    }

    /**
     * 设置不打断 连链 的事件  触发这些事件时，不截断连链中之前的事件
     */
    public static void setIgnoreBreakEvent(String... events) {
        if (bxSensorsDataUtils == null) return;
        bxSensorsDataUtils.ignore_break_events_links_events.addAll(Arrays.asList(events));
    }

    /**
     * 重新点击某个地方，重置连链
     */
    public static void setResetEvent(String... events) {
        if (bxSensorsDataUtils == null) return;
        bxSensorsDataUtils.reset_events_links_events.addAll(Arrays.asList(events));
    }

    public static String last_events_link() {
        if (bxSensorsDataUtils == null) return "";
        return bxSensorsDataUtils.last_events_link();
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    /**
     * Fields persist between calls, so a reused builder sends the same key, suffix and properties
     * again unless they are replaced.
     */
    public static class Builder {
        BsnlEventType eventType = BsnlEventType.TRACK;
        String eventKey, append_last_events_link;
        Object append_extra_key;
        /**
         * The chain is reported unless needEventsLink(false) is called.
         */
        boolean need_events_link = true;
        Map<String, Object> extra_properties;

        public Builder() {
        }

        public Builder setEventKey(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        public Builder appendExtraKey(Object appendKey) {
            append_extra_key = appendKey;
            return this;
        }

        public Builder setType(BsnlEventType type) {
            if (type == null) throw new IllegalArgumentException("BsnlEventType 不能为null ");
            this.eventType = type;
            return this;
        }

        public Builder appendExtraProperties(Map<String, Object> appendReporties) {
            // The map is kept by reference; track adds event_key and events_link to it, so the
            // caller's map is changed.
            extra_properties = appendReporties;
            return this;
        }

        public Builder appendExtraProperties(String key, Object value) {
            if (extra_properties == null) {
                // Created lazily, so a map passed to the other overload receives this entry
                // directly.
                extra_properties = new HashMap<>();
            }
            extra_properties.put(key, value);
            return this;
        }

        public Builder appendLastEventsLink(String appendLastEventsLink) {
            // Arrow-separated keys such as x.y-->z.w, inserted between the recorded chain and this
            // event's key.
            append_last_events_link = appendLastEventsLink;
            return this;
        }

        /**
         * 是否需要添加最近的事件链
         */
        public Builder needEventsLink(boolean isNeed) {
            need_events_link = isNeed;
            return this;
        }

        public void track(String eventKey) {
            this.eventKey = eventKey;
            track();
        }

        public void track() {
            //处理事件的类型
            if (eventType == null)
                eventType = BsnlEventType.TRACK;
            bxSensorsDataUtils.track(eventType, eventKey, append_extra_key, extra_properties, append_last_events_link, need_events_link);
        }

        public void trackStart(String eventKey) {
            this.eventKey = eventKey;
            trackStart();
        }

        public void trackStart() {
            // Always uses TRACK_START and ignores setType; only the timer is started, so no
            // properties are sent, though the chain is still updated.
            bxSensorsDataUtils.track(BsnlEventType.TRACK_START, eventKey, append_extra_key, extra_properties, append_last_events_link, need_events_link);
        }

        public void trackEnd(String eventKey) {
            this.eventKey = eventKey;
            trackEnd();
        }

        public void trackEnd() {
            bxSensorsDataUtils.track(BsnlEventType.TRACK_END, eventKey, append_extra_key, extra_properties, append_last_events_link, need_events_link);
        }
    }
}
