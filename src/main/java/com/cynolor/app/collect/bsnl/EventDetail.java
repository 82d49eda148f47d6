/*
 * Combines page data and device data into the JSON string stored in a queued event. toJson nests
 * each part under its own key and returns "" when neither part can be built.
 */
package com.cynolor.app.collect.bsnl;

import com.cynolor.app.base.util.CollectionUtil;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventDetail {
    @Expose
    public EventInfo eventValue;

    @Expose
    public DeviceInfo preset;

    public EventDetail() {

    }

    public EventDetail(EventInfo eventValue, DeviceInfo preset) {
        this.eventValue = eventValue;
        this.preset = preset;
    }

    public String toJson() {
        Map map = new HashMap();
        try {
            // A null part or a failing toMap only drops that key; for instance, a null preset
            // gives {"eventValue":{...}}.
            map.put("eventValue", eventValue.toMap());
        } catch (Exception e) {
        }
        try {
            map.put("preset", preset.toMap());
        } catch (Exception e) {
        }
        if (CollectionUtil.isEmptyOrNull(map)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
