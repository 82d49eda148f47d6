package com.cynolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.CacheSDK;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.cynolor.server.StandInServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Runs the app from its manifest against the back-end stand-in on loopback.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final StandInServer server = startServer();

    private static StandInServer startServer() {
        try {
            return StandInServer.start(java.net.URI.create(System.getProperty("bsnl.server")).getPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app keeps some singletons in statics; a new Application per test needs them fresh. */
    @After
    public void resetStatics() throws Exception {
        // This test's requests answer in it: none reads the store or lands its reply in the next test.
        waitUntil(() -> dispatchers().stream().allMatch(d -> d.runningCallsCount() == 0));
        settle();
        // Nor do its timers (countdowns of screens left open) tick on: its Rx threads end with it.
        Schedulers.shutdown();
        Schedulers.start();
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        // A fresh install: no store, cache or signed-in user until the next Application makes them.
        setStatic("com.cynolor.app.base.util.cache.BsnlCacheSDK", "mmkv", null);
        ((Map<?, ?>) getStatic("com.tencent.mmkv.MMKV", "sInstances")).clear();
        setStatic("com.tencent.mmkv.MMKV", "sContext", null);
        setStatic("com.cynolor.app.frame.app.BaseApplication", "context", null);
        BsnlCacheSDK.clearMap();
        CacheSDK.instance = null;
        setStatic("com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK", "instance", null);
        HomeMyFragment.myInfo = null;
        // Nor do the app's and its libraries' singletons keep this test's Application and screens: Glide's
        // (with its caches, and pictures for wrap_content views sized by the first screen it measured),
        // the analytics instances, the foreground watcher (registered with one Application only), the
        // poster maker, the keyboard listeners, the error pages' buttons, RecyclerView's prefetch list and
        // the config SDK, whose thread waits for updates for ever.
        Glide.tearDown();
        setStatic("com.bumptech.glide.request.target.ViewTarget$SizeDeterminer", "maxDisplayLength", null);
        ((Map<?, ?>) getStatic("com.sensorsdata.analytics.android.sdk.SensorsDataAPI", "sInstanceMap")).clear();
        ((Map<?, ?>) getStatic("com.sensorsdata.analytics.android.sdk.AnalyticsMessages", "S_INSTANCES")).clear();
        setStatic("com.cynolor.app.base.util.ForegroundCallbacks", "instance", null);
        setStatic("com.cynolor.app.base.bsnl_share.Utils.poster.DealPosterUtils", "instance", null);
        ((Map<?, ?>) getStatic("com.lxj.xpopup.util.KeyboardUtils", "listeners")).clear();
        setStatic("com.cynolor.app.base.widget.loadsir.callback.ErrorViewUtils", "list", null);
        ((ThreadLocal<?>) getStatic("android.support.v7.widget.GapWorker", "sGapWorker")).remove();
        if (AppConfigSDK.appConfigSDK != null) {
            ((Thread) field(AppConfigSDK.class.getName(), "takeThread").get(AppConfigSDK.appConfigSDK)).interrupt();
            AppConfigSDK.appConfigSDK = null;
        }
        setStatic("com.cynolor.app.frame.app.AppManager", "instance", null);
        setStatic("com.cynolor.app.frame.rx.RxBus", "defaultInstance", null);
        setStatic("com.cynolor.app.base.bsnl_share.Utils.EventBus", "instance", null);
        // ButterKnife's click guard stays off when a screen closes before it turns it back on.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // One-second double-tap guards of the app.
        for (String type : new String[]{"com.cynolor.app.base.util.ArouterUtils", "com.cynolor.app.base.base.BaseMVPActivity",
                "com.cynolor.app.base.base.BaseLayzyFragment", "com.cynolor.app.base.util.ClickUtils",
                "com.cynolor.app.base.bsnl_share.Utils.ClickUtils"}) {
            setStatic(type, "lastClickTime", 0L);
        }
    }

    /** The dispatchers of the app's HTTP clients built so far. */
    private static List<Dispatcher> dispatchers() throws Exception {
        List<Dispatcher> out = new ArrayList<>();
        for (String type : new String[]{"com.cynolor.app.base.api.retrofit.BaseRetrofit",
                "com.cynolor.app.base.api.retrofit.CommissionBaseRetrofit", "com.cynolor.app.base.util.bhs.TaoBaoAPIUtil"}) {
            Retrofit retrofit = (Retrofit) getStatic(type, "retrofit");
            if (retrofit != null) {
                out.add(((OkHttpClient) retrofit.callFactory()).dispatcher());
            }
        }
        return out;
    }

    private static Field field(String type, String name) throws Exception {
        Field f = Class.forName(type).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    private static Object getStatic(String type, String name) throws Exception {
        return field(type, name).get(null);
    }

    /** Steps of a test, which may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps and fails with the first error that nothing handled: on a phone such an error ends the app. */
    protected static void withoutCrashes(Steps steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError(crashes.get(0));
        }
    }

    /** Runs the main looper until the condition holds, letting background (network) work finish. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lets pending requests answer and the main looper run what they posted. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on what the screen shows at the middle of the view. */
    protected static void touch(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        settle();
    }

    /** A finger's drag from the middle of the view by (dx, dy) px, in steps, then lifted. */
    protected static void drag(View view, int dx, int dy) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50L, action,
                    at[0] + view.getWidth() / 2f + dx * Math.min(i, 9) / 9f, at[1] + view.getHeight() / 2f + dy * Math.min(i, 9) / 9f, 0));
        }
        settle();
    }

    /** The page the banner shows, once it stands still. */
    protected static View currentPage(UltraViewPager banner) {
        return currentPage(banner.getViewPager());
    }

    /** The page the pager shows, once it stands still. */
    protected static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() + pager.getPaddingLeft()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The picture of the banner's shown page, once loaded. */
    protected static ImageView shownPicture(UltraViewPager banner) throws Exception {
        waitUntil(() -> currentPage(banner) != null
                && ((ImageView) currentPage(banner).findViewById(R.id.image)).getDrawable() instanceof RoundedBitmapDrawable);
        return currentPage(banner).findViewById(R.id.image);
    }

    /** The shown page's picture covers the whole banner. */
    protected static void assertPictureFills(UltraViewPager banner) throws Exception {
        ImageView picture = shownPicture(banner);
        assertEquals(Arrays.asList(x(banner), y(banner), banner.getWidth(), banner.getHeight()),
                Arrays.asList(x(picture), y(picture), picture.getWidth(), picture.getHeight()));
        assertEquals(ImageView.ScaleType.CENTER_CROP, picture.getScaleType());
    }

    /** Each of the dialog's views stands at the middle of the screen's width. */
    protected static void assertCentred(Dialog dialog, int... ids) {
        for (int id : ids) {
            View v = dialog.findViewById(id);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            assertEquals(v.getResources().getDisplayMetrics().widthPixels / 2f, at[0] + v.getWidth() / 2f, 1f);
        }
    }

    /** A finger's tap on the screen's top-right corner, as the dialog's window gets it. */
    protected static void touchOutside(Dialog dialog) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        decor.getLocationOnScreen(at);
        float x = decor.getResources().getDisplayMetrics().widthPixels - 1 - at[0];
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, -at[1], 0));
        }
        settle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) throws Exception {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that `from` asked for, as the system would, and checks its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return launch(expected, intent);
    }

    /** All texts shown under the view, one per line. */
    protected static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("\n", out);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The first visible view under view that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Signs in through the app's own account calls and session cache; returns the user's token. */
    protected static String signIn(String phone) {
        RetrofitUtils.getAccountService().getVerify("86", phone).blockingFirst();
        BaseHttpResult<Login> result = RetrofitUtils.getAccountService().login("86", phone, server.lastCode(phone)).blockingFirst();
        LoginSDK.cacheLoginCode(result.getData());
        return result.getData().token;
    }

    /** The screen draws its frames for a while, which moves its scrolls on until they stop. */
    protected static void frames(Activity a) {
        View screen = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
    }

    /** The view's left in its window. */
    protected static int x(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    /** The view's top in its window. */
    protected static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
