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
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LIveImDBUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.cynolor.server.State;
import com.google.gson.Gson;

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
 * The live, member and lottery screens. What the app keeps of a room in singletons is cleared
 * after each test, as leaving the room does; a tall screen shows whole lists.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class LiveTest extends AppTest {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /**
     * Live rows and rooms animate without end (hearts every 200 ms): frames run only as a test
     * moves the clock (pump), so idling the looper ends. A device has an Android id, which the
     * chat tells this device's own lines by. A chat history read of an earlier test is over.
     */
    @Before
    public void device() throws Exception {
        ShadowChoreographer.setPaused(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-t7");
        for (String busy : new String[]{"isInsert", "isQuery"}) {
            Field f = LIveImDBUtils.class.getDeclaredField(busy);
            f.setAccessible(true);
            f.set(null, false);
        }
    }

    @After
    public void leaveRoom() throws Exception {
        CONTROLLERS.clear();
        TXPlayerUtils.onRelease();
        Field data = LiveDataUtils.class.getDeclaredField("instance");
        data.setAccessible(true);
        data.set(null, null);
        Field im = ImDealUtils.class.getDeclaredField("instance");
        im.setAccessible(true);
        if (im.get(null) != null) {
            ImDealUtils.getInstance().destroy(null);
        }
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

    /** Waits until the view stands still inside its window, as a sheet does once it has slid in. */
    protected static void settled(View view) throws Exception {
        int[] last = {-1};
        waitFor(() -> {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean still = view.isShown() && view.getHeight() > 0 && at[1] == last[0] && at[1] + view.getHeight() <= view.getRootView().getHeight();
            last[0] = at[1];
            return still;
        });
    }

    /** A screen of the app to open others from (screens start screens; the app context may not). */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the app asked the system for, started as the system would. */
    protected static <T extends Activity> T opened(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Starts an activity from another, as the app's screens do, and opens it. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        from.startActivity(new Intent(from, type));
        return opened(type);
    }

    /** The system ends a finishing screen (onPause, onStop, onDestroy). */
    protected static void ended(Activity activity) throws Exception {
        CONTROLLERS.remove(activity).pause().stop().destroy();
        pump();
    }

    /** The next started activity of that class (others before it are passed over), or null. */
    protected static Intent nextStartedOf(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The class of the next activity the app asked for, or null. */
    protected static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The first text view under root showing exactly text, else the first whose text holds it, or null. */
    protected static TextView findText(View root, String text) {
        TextView exact = findText(root, text, true);
        return exact != null ? exact : findText(root, text, false);
    }

    private static TextView findText(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && (exact ? text.equals(((TextView) root).getText().toString())
                : ((TextView) root).getText().toString().contains(text))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text, exact);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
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

    /** The row (item view) of a list that shows text. */
    protected static View rowOf(View root, String text) throws Exception {
        assertShows(root, text);
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row that shows text. */
    protected static void tapRow(View root, String text) throws Exception {
        rowOf(root, text).performClick();
        pump();
    }

    /** The view of the page a pager shows at a position (a tab's page). */
    protected static View page(android.support.v4.view.ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** The popup window the app showed last (a pay sheet, say). */
    protected static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup.getContentView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static State.User user(String phone) {
        return server.state().users().stream().filter(u -> phone.equals(u.profile.get("mobile"))).findFirst().get();
    }

    /** Signs a user up on the server (as that user's own phone would) without signing this app in. */
    protected static State.User registered(String phone) {
        RetrofitUtils.getAccountService().getVerify("86", phone).blockingFirst();
        RetrofitUtils.getAccountService().login("86", phone, server.lastCode(phone)).blockingFirst();
        return user(phone);
    }

    /** Binds Paho's MqttService when the app asks for it, as the system does on a device. */
    protected static void bindMqttService() {
        MqttService service = Robolectric.setupService(MqttService.class);
        IBinder binder = service.onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), binder);
    }

    /** Enters a live room signed in, with the chat service the room binds; waits for its details. */
    protected static PlayLiveActivity enterRoom(String phone, String roundId, int status) throws Exception {
        signIn(phone);
        bindMqttService();
        PlayLiveActivity.start(host(), roundId, status, "seat");
        PlayLiveActivity room = opened(PlayLiveActivity.class);
        waitFor(() -> room.isFinishing() || findText(room.getWindow().getDecorView(), "重试") != null
                || room.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction) != null
                && room.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction).getView() != null);
        return room;
    }

    /** The room's interaction layer (anchor, chat, goods, share...). */
    protected static View interaction(PlayLiveActivity room) {
        return room.findViewById(R.id.fragment_interaction);
    }

    /**
     * The viewer's entry line has gone out over the chat broker and the client that sent it has
     * its subscription to the room (live/room/<id>) in place: what is sent to the room reaches it.
     */
    protected static void waitForChat(String phone) throws Exception {
        String line = "\"userName\":\"user" + phone.substring(7) + "\"";
        waitFor(() -> server.broker().published().stream().anyMatch(p -> p[1].contains(line)
                && server.broker().subscribed(p[0].replace("live/up/", "live/room/"), line)));
    }

    /** Another viewer of the room sends a line over the chat broker, as the app does. */
    protected static void otherViewerSays(String roundId, String userId, String content) throws Exception {
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + server.mqttPort(), "viewer-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        String json = "{\"type\":301,\"actionType\":1,\"priority\":1,\"content\":\"" + content + "\",\"roomId\":\"" + roundId
                + "\",\"userId\":\"" + userId + "\",\"userName\":\"Guest\",\"roleType\":1,\"time\":" + System.currentTimeMillis() + "}";
        client.publish("live/up/" + roundId, json.getBytes(StandardCharsets.UTF_8), 0, false);
        client.disconnect();
        client.close();
    }

    /** The anchor's side (the live server) sends a message to everyone in the room. */
    protected static void anchorSends(String roundId, int type, String content) {
        String json = "{\"high\":[{\"type\":" + type + ",\"actionType\":1,\"roomId\":\"" + roundId + "\",\"userId\":\"1\",\"content\":"
                + new Gson().toJson(content) + "}]}";
        server.broker().publish("live/room/" + roundId, json);
    }
}
