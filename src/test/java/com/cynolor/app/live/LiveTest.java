package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LIveImDBUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;

import com.cynolor.server.State;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The live, member and lottery screens: what the app keeps of a room in singletons is cleared
 * after each test, as leaving the room does. A tall screen shows whole lists.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class LiveTest extends AppTest {

    /**
     * Live rows and rooms animate without end (hearts every 200 ms): frames run only as the tests
     * move the clock (pump), so idling the looper ends.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets 100 ms pass on the main looper (frames, layout, delayed posts) and background work run. */
    protected static void pump() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Pumps until the condition holds (at most 20 s of app time). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            pump();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** A device has an Android id; the chat tells this device's own lines by it. */
    @Before
    public void deviceId() throws Exception {
        for (String busy : new String[]{"isInsert", "isQuery"}) {
            Field f = LIveImDBUtils.class.getDeclaredField(busy);
            f.setAccessible(true);
            f.set(null, false);
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-t7");
    }

    @After
    public void leaveRoom() throws Exception {
        CONTROLLERS.clear();
        TXPlayerUtils.onRelease();
        clear(LiveDataUtils.class, "instance");
        Field im = ImDealUtils.class.getDeclaredField("instance");
        im.setAccessible(true);
        if (im.get(null) != null) {
            ImDealUtils.getInstance().destroy(null);
        }
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A screen of the app to open others from (screens start screens; the app context may not). */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the app asked the system for (from any context), started as the system would. */
    protected static <T extends Activity> T opened(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** The system ends a finishing screen (onPause, onStop, onDestroy). */
    protected static void ended(Activity activity) throws Exception {
        CONTROLLERS.remove(activity).pause().stop().destroy();
        pump();
    }

    /** The class of the next activity the app asked for, or null. */
    protected static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The first text view under root showing exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the list row (its item view) that shows text. */
    protected static void tapRow(View root, String text) throws Exception {
        assertShows(root, text);
        View v = findText(root, text);
        assertNotNull("no row shows " + text + " in:\n" + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        pump();
    }

    /** Scrolls each shown list a little further down, as a user looking for a row does. */
    private static void scrollLists(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof RecyclerView && root.isShown()) {
            root.scrollBy(0, 300);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollLists(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Waits until text shows under root, scrolling lists down to find it. */
    protected static void assertShows(View root, String text) throws Exception {
        try {
            waitFor(() -> {
                if (texts(root).contains(text)) {
                    return true;
                }
                scrollLists(root);
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + texts(root));
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Another viewer of the room sends a line over the chat broker, as the app does. */
    protected static void otherViewerSays(String roundId, int type, String content) throws Exception {
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + server.mqttPort(), "viewer-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        String json = "{\"type\":" + type + ",\"actionType\":1,\"priority\":1,\"content\":\"" + content
                + "\",\"roomId\":\"" + roundId + "\",\"userId\":\"9\",\"userName\":\"Guest\",\"roleType\":1,\"time\":"
                + System.currentTimeMillis() + "}";
        client.publish("live/up/" + roundId, json.getBytes(StandardCharsets.UTF_8), 0, false);
        client.disconnect();
        client.close();
    }

    /** The row (item view) of a list that shows text. */
    protected static View rowOf(View root, String text) throws Exception {
        assertShows(root, text);
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Enters a live room (signed in, with the chat service the room binds). */
    protected static PlayLiveActivity enterRoom(String phone, String roundId, int status) throws Exception {
        signIn(phone);
        bindMqttService();
        PlayLiveActivity.start(host(), roundId, status, "seat");
        PlayLiveActivity room = opened(PlayLiveActivity.class);
        waitFor(() -> room.isFinishing() || room.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction) != null
                || room.findViewById(R.id.tv_retry) != null);
        return room;
    }

    /** The viewer's entry line has gone out over the chat broker: the room's chat is connected. */
    protected static void waitForChat(String phone) throws Exception {
        String name = "user" + phone.substring(7);
        waitFor(() -> server.broker().published().stream().anyMatch(p -> p[1].contains("\"userName\":\"" + name + "\"")));
    }

    protected static State.User user(String phone) {
        return server.state().users().stream().filter(u -> phone.equals(u.profile.get("mobile"))).findFirst().get();
    }

    /** Binds Paho's MqttService when the app asks for it, as the system does on a device. */
    protected static void bindMqttService() {
        MqttService service = Robolectric.setupService(MqttService.class);
        IBinder binder = service.onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), binder);
    }
}
