/*
 * Describes a tracking event sent from a page: its name, an extra property key, the name of a
 * linked earlier event, and a map of properties. The state sits in private fields that are reached
 * only through plain getters and setters, and no method checks or derives anything.
 */
package com.cynolor.app.store.entity.resp.h5;

import java.util.Map;

/**
 * event : $Share
 * append_extra_key : $url
 * last_events_link :
 */

public class H5Sensors {
    private String event;// 事件名称
    private String append_extra_key;// 额外要拼接进事件属性的属性的key，要拼接的值为点击last_events_link跳转的web页面url中的value
    private String last_events_link;// 需要关联的最近一次事件 event 名称
    /**
     * The Map is raw-typed, so neither keys nor values are checked at compile time, and readers
     * must cast them.
     */
    private Map extra_properties;// 埋点的属性，必须全部属性的 String 集合

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAppend_extra_key() {
        return append_extra_key;
    }

    public void setAppend_extra_key(String append_extra_key) {
        this.append_extra_key = append_extra_key;
    }

    public String getLast_events_link() {
        return last_events_link;
    }

    public void setLast_events_link(String last_events_link) {
        this.last_events_link = last_events_link;
    }

    public Map getExtra_properties() {
        return extra_properties;
    }

    /**
     * Stores the given map reference as is, so later changes to that map show through
     * getExtra_properties.
     */
    public void setExtra_properties(Map extra_properties) {
        this.extra_properties = extra_properties;
    }
}
