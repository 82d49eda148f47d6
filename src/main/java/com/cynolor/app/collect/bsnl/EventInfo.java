/*
 * Carries the previous, current and next page of an event plus an optional payload t; toMap
 * flattens both into one map for EventDetail.
 */
package com.cynolor.app.collect.bsnl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.Map;

public class EventInfo<T> {

    @Expose
    public String pre_page;     //上一页
    @Expose
    public String current_page;   //当前页
    @Expose
    public String next_page;

    public T t = null;

    public EventInfo() {
    }

    public EventInfo(String pre_page, String current_page, String next_page) {
        this.pre_page = pre_page;
        this.current_page = current_page;
        this.next_page = next_page;
    }

    public Map toMap() throws Exception {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        Map map = gson.fromJson(gson.toJson(this), Map.class);
        try {
            if (t != null) {
                Map map1 = gson.fromJson(gson.toJson(t), Map.class);
                // Payload keys sit beside the page keys, and a payload key with the same name
                // replaces the page value. The payload is serialized with the same builder, so
                // only its @Expose fields appear.
                map.putAll(map1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
