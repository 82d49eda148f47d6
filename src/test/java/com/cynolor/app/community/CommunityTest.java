package com.cynolor.app.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.server.State;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Helpers of the community and material-circle tests. */
abstract class CommunityTest extends AppTest {

    /** The share sheet's choices stand on one light panel at the screen's bottom; a choice closes it, and so does a tap beside it, opened again by its button. */
    static void shareSheetAtTheBottom(Dialog share, View button) throws Exception {
        View panel = (View) share.findViewById(R.id.tv_wecha).getParent();
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        int height = panel.getResources().getDisplayMetrics().heightPixels;
        assertTrue(at[1] > height / 2 && at[1] + panel.getHeight() == height);
        assertTrue(panel.getBackground() instanceof ColorDrawable && ((ColorDrawable) panel.getBackground()).getColor() == Color.WHITE);
        touch(share.findViewById(R.id.tv_wecha));
        assertFalse(share.isShowing());
        touch(button);
        touchOutside(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Share dialogs of earlier tests stay registered on the share module's event bus. */
    @Before
    public void freshShareBus() {
        com.cynolor.app.base.bsnl_share.Utils.EventBus.getInstance().deleteObservers();
    }

    /**
     * On a device a screen is drawn before the server's answer reaches it; here the loopback
     * answer can arrive while the screen is still being set up, before its pagers have made their
     * pages. So what the app hands to the main thread through RxJava runs one clock millisecond
     * later: after the first frame, when the clock moves on (settle() below).
     */
    @Before
    public void answersAfterFirstFrame() {
        Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(given -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, unit.toMillis(delay) + 1, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    @After
    public void resetMainThreadScheduler() {
        RxAndroidPlugins.reset();
    }

    /** Lets pending requests answer and the main thread run what is due, moving its clock on a little each turn. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
    }

    /** Also lets the app's delayed work run: moves the main thread's clock on by the time given. */
    static void later(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 40; i++) {
            if (condition.call()) {
                return;
            }
            later(100);
        }
        throw new AssertionError("condition not met in time");
    }

    /** AppTest's launch and follow, then the answers the screen asked for (see answersAfterFirstFrame). */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        T activity = AppTest.launch(type, intent);
        settle();
        return activity;
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        T activity = AppTest.follow(from, expected);
        settle();
        return activity;
    }

    /** Waits, moving the clock on, until the view shows the text; fails showing what it shows instead. */
    static void waitForText(Callable<View> view, String text) throws Exception {
        for (int i = 0; i < 40; i++) {
            if (texts(view.call()).contains(text)) {
                return;
            }
            later(100);
        }
        throw new AssertionError("never showed \"" + text + "\" but:\n" + texts(view.call()));
    }

    /** Opens a route through the app's own router, as its banners and links do, and starts what it asked for. */
    static <T extends Activity> T route(String path, Bundle extras, Class<T> expected) throws Exception {
        ArouterUtils.isVaildUrl(RuntimeEnvironment.getApplication(), path, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        return launch(expected, intent);
    }

    /** Launches the activity the app just asked for from its application context (ARouter, start(...) methods). */
    static <T extends Activity> T opened(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        return launch(expected, intent);
    }

    /** The class name of the next activity the screen (or the app) started, or null. */
    static String startedName(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The server's record of the user signed up with the phone. */
    static State.User user(String phone) {
        return server.state().userByMobile(phone, false);
    }

    /** A post the user wrote earlier, as the server keeps it (4 passed review, 2 waiting). */
    static Map<String, Object> storedPost(String phone, String content, int auditStatus) {
        State.User u = user(phone);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(server.state().nextId()));
        m.put("user_id", u.id);
        m.put("nick_name", u.profile.get("nickname"));
        m.put("title", content.split(" ")[0]);
        m.put("content", content);
        m.put("type", 1);
        m.put("audit_status", auditStatus);
        m.put("category_ids", new ArrayList<>(Collections.singletonList(1)));
        m.put("created_at", System.currentTimeMillis() / 1000);
        m.put("praise_num", 0);
        m.put("resource_object_list", new ArrayList<>(Collections.singletonList(Collections.singletonMap("resourceUrl", server.url() + "img/p.png"))));
        server.state().kind("materials").add(m);
        return m;
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The page of a pager of fragments that the user sees. */
    static Fragment shownPage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the shown text (or the nearest clickable view holding it), as a user does. */
    static void tap(View root, String text) throws Exception {
        List<TextView> found = new ArrayList<>();
        find(root, TextView.class, found);
        for (TextView t : found) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                View v = t;
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" to tap in:\n" + texts(root));
    }

    /** The row of a list whose texts contain the text (the innermost list's row where lists nest). */
    static View row(View root, String text) {
        List<RecyclerView> lists = lists(root);
        Collections.reverse(lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(root));
    }

    /** All recycler views under the view. */
    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        find(root, RecyclerView.class, out);
        return out;
    }

    static <V extends View> void find(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
