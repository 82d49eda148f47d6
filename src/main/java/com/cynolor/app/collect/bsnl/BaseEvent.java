package com.cynolor.app.collect.bsnl;

/**
 * One queued collection event: its name (CollectConfig.Name), key (CollectConfig.Key) and the
 * EventDetail JSON.
 */
public class BaseEvent {
    public String name;
    public String key;
    public String value;

    public BaseEvent(String name, String key, String value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }
}
