/*
 * Numeric codes for plain, timer-start and timer-end tracking; get returns the matching constant
 * and falls back to TRACK, so get(5) gives TRACK.
 */
package com.cynolor.module.sensorsdata.utils;

public enum BsnlEventType {
    TRACK(0),
    TRACK_START(11),
    TRACK_END(12);

    private int code;

    BsnlEventType(int code) {
        this.code = code;
    }

    public static BsnlEventType get(int code) {
        BsnlEventType[] types = values();
        for (BsnlEventType c : types) {
            if (c.code == code)
                return c;
        }
        return TRACK;
    }
}
