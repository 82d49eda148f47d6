package com.cynolor.module.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Default settings of the Sensors Data registration.
 */
public class BsnlBaseSensorsDataConfig {

    /**
     * The auto-track events opened when none are given: app start and app end.
     */
    public static List<SensorsDataAPI.AutoTrackEventType> defaultAutoTrack() {
        List<SensorsDataAPI.AutoTrackEventType> list = new ArrayList<>();
        list.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        list.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        return list;
    }
}
