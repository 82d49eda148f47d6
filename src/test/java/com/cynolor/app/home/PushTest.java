package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.cynolor.app.R;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCenterActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** What the push service delivers reaches the app's receiver, registered in the manifest. */
public class PushTest extends HomeAreaTest {

    /** A config push (type 1) makes the app fetch the config version it names; the next test gets the config back. */
    @Test
    @SuppressWarnings("unchecked")
    public void configPushUpdatesTheAppConfig() throws Exception {
        Map<String, Object> config = server.state().appConfig();
        Map<String, Object> ui = (Map<String, Object>) ((Map<String, Object>) config.get("common")).get("ui");
        config.put("version", "3");
        ui.put("death_day", true);
        try {
            MessageReceiver.sendMessage(RuntimeEnvironment.getApplication(), "{\"type\":1,\"data\":\"3\"}");
            waitUntil(() -> AppConfigSDK.getInstance().getT("common/ui/death_day", false));
        } finally {
            config.put("version", "2");
            ui.put("death_day", false);
            AppConfigSDK.getInstance().readConfig(new Gson().toJson(config).replace("{base}", server.url()));
        }
    }

    /** A notification with msg_type 6 opens the earnings overview over home; one with a message opens its page. */
    @Test
    public void openedNotificationReachesTheScreenItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageReceiver.openNotification(app, "Earnings", "Your earnings today", "{\"msg_type\":6}");
        settle();
        HomeV5Activity home = start(HomeV5Activity.class, shadowOf(app).getNextStartedActivity()).get();
        HelperCenterActivity earnings = follow(home, HelperCenterActivity.class);
        assertTrue(texts(earnings).contains(earnings.getString(R.string.my_cash)));

        MessageReceiver.openNotification(app, "Coupons", "A coupon for you",
                "{\"_data\":\"{\\\"type\\\":\\\"SERVICE_COUPON\\\",\\\"messageid\\\":\\\"m17\\\"}\"}");
        assertEquals(CouponListActivity.class.getName(), nextScreen(home));
    }
}
