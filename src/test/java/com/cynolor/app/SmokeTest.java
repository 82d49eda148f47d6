package com.cynolor.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() throws Exception {
        RuntimeEnvironment.getApplication().getString(R.string.app_name);
        SensorsDataAPI.sharedInstance(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/sa?project=x");
        SensorsDataAPI.sharedInstance().trackAppCrash();
        SensorsDataAPI.sharedInstance().enableLog(true);
        SensorsDataAPI.sharedInstance().enableAutoTrack(Arrays.asList(SensorsDataAPI.AutoTrackEventType.APP_START, SensorsDataAPI.AutoTrackEventType.APP_END));
        SensorsDataAPI.sharedInstance().track("x", new JSONObject().put("a", 1));
        SensorsDataAPI.sharedInstance().login("u1");
        SensorsDataAutoTrackHelper.trackViewOnClick(new View(RuntimeEnvironment.getApplication()));
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        System.out.println("SA OK");
    }
}
