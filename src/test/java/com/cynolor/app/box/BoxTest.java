package com.cynolor.app.box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.store.ui.goods.view.GoodsDetails2Activity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.cynolor.server.State;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Helpers of the points box and cloud stock tests. A tall screen, so that lists show their rows. */
@Config(qualifiers = "w360dp-h2000dp")
abstract class BoxTest extends AppTest {

    /** The box bag lives in a static singleton that only the box home's onDestroy clears: a fresh one per test. */
    @org.junit.After
    public void resetBoxBag() throws Exception {
        java.lang.reflect.Constructor<com.cynolor.app.box.utils.BoxCarUtils> c = com.cynolor.app.box.utils.BoxCarUtils.class.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Field f = Class.forName("com.cynolor.app.box.utils.BoxCarUtils$BoxCarInstance").getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, c.newInstance());
    }

    /** Signs in a user of this area's phone range (13800006 + the 3 digits) and returns the server's user. */
    static State.User user(String digits) {
        return server.state().userByToken(signIn("13800006" + digits));
    }

    /** Sets the user's pay password through the app's own account calls, as the pay password screen does. */
    static void payPassword(State.User u, String password) throws Exception {
        com.cynolor.app.base.api.service.AccountService a = com.cynolor.app.base.api.retrofit.RetrofitUtils.getAccountService();
        a.sendVerificationCode("").blockingFirst();
        String key = a.getPublicKey("").blockingFirst().getData();
        a.setPayPassWord(com.cynolor.app.base.util.RsaUtils.sign(password, key), server.lastCode(String.valueOf(u.profile.get("mobile")))).blockingFirst();
        com.cynolor.app.base.util.PersonInfoUtils.setPayPassword();
    }

    /** Types the password into the pay password prompt shown over the activity. */
    static void enterPassword(android.support.v4.app.FragmentActivity a, String password) throws Exception {
        pass(300);
        com.cynolor.app.base.util.keyboard.KeyboardHeightFragment f = (com.cynolor.app.base.util.keyboard.KeyboardHeightFragment) a.getSupportFragmentManager().findFragmentByTag("tag");
        f.getEditText().setText(password);
        pass(500);
    }

    /** A plain activity to start screens from, as their openers in other parts of the app do. */
    static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Puts boxes of a SKU into the user's cloud stock, as a delivered stock order would. */
    static void stock(State.User u, String sku, String goodsId, String series, int n) {
        u.list("stockMoves").add(record("sku_code", sku, "num", n, "goods_id", goodsId, "series_id", series, "created_at", System.currentTimeMillis() - 3600_000L));
    }

    /** A cloud series goods' page (the fruit box's navel oranges) as its series list opens it: 申购 and its stock in place of buying. */
    static GoodsDetails2Activity oranges(Activity from) throws Exception {
        cachePermissions();
        BoxSubListActivity.start(from, "bx1", "Fruit box", "home");
        BoxSubListActivity series = next(from, BoxSubListActivity.class);
        await(() -> texts(series).contains("Navel oranges 5kg"));
        clickIn(series, "Navel oranges 5kg", 0);
        GoodsDetails2Activity goods = next(series, GoodsDetails2Activity.class);
        await(() -> goods.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        return goods;
    }

    /** The signed-in user's cloud box permissions, cached the way the cloud box entry (HomeBoxFragment) does. */
    static void cachePermissions() {
        java.util.List<Integer> p = com.cynolor.app.base.api.retrofit.RetrofitUtils.getStoreService().userPermission(new java.util.HashMap<>()).blockingFirst().getData();
        com.cynolor.app.base.util.cache.BsnlCacheSDK.put("tag_cachecloud_box_permissions", p);
    }

    /** The signed-in user applies to the superior for boxes of navel oranges (S10011), through the app's own call. */
    static void applyFor(State.User boss, int num, String remark) {
        com.cynolor.app.base.api.retrofit.RetrofitUtils.getStoreService().applyStock(boss.id, String.valueOf(boss.profile.get("mobile")),
                String.valueOf(boss.profile.get("nickname")), null, 29.9f * num, 29.9f * num, 0, remark,
                "[{\"goods_id\":\"1001\",\"goods_name\":\"Navel oranges 5kg\",\"goods_number\":" + num + ",\"goods_price\":29.9,\"goods_sku\":\"S10011\"}]").blockingFirst();
    }

    /** What stock moves (allocations, approvals, exchanges) put into or took out of the user's cloud stock of a SKU. */
    static int stockOf(State.User u, String sku) {
        int n = 0;
        for (java.util.Map<String, Object> m : u.list("stockMoves")) {
            if (sku.equals(m.get("sku_code"))) {
                n += ((Number) m.get("num")).intValue();
            }
        }
        return n;
    }

    /** A record the way the server keeps it. */
    static java.util.Map<String, Object> record(Object... kv) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Like waitUntil, but lets the main looper's clock run too (frames, animations, delayed posts). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Runs the clock for the given time, letting requests answer. */
    static void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the toast: the server's answer may still be on its way when its change is already stored. */
    static void awaitToast(String text) throws Exception {
        await(() -> text.equals(toast()));
    }

    /** The latest popup window shown. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    static void click(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        v.performClick();
        pass(300);
    }

    /** Clicks the view of the given id (0: the row itself) inside the first row (of any list on screen) that shows the text. */
    static void clickIn(Activity a, String rowText, int id) throws Exception {
        clickIn(a.getWindow().getDecorView(), rowText, id);
    }

    static void clickIn(View root, String rowText, int id) throws Exception {
        View row = row(root, rowText);
        if (row == null) {
            throw new AssertionError("no row shows " + rowText);
        }
        (id == 0 ? row : row.findViewById(id)).performClick();
        pass(300);
    }

    /** A finger on the view of the given id inside the first row that shows the text. */
    static void touchIn(Activity a, String rowText, int id) throws Exception {
        touch(row(a.getWindow().getDecorView(), rowText).findViewById(id));
        pass(300);
    }

    private static View row(View v, String text) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (texts(g.getChildAt(i)).contains(text)) {
                    View inner = row(g.getChildAt(i), text);
                    return inner != null ? inner : g.getChildAt(i);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A text of the box bottom bar (BoxBottomFragment) of the screen. */
    static String bar(android.support.v4.app.FragmentActivity a, int id) {
        View v = a.getSupportFragmentManager().findFragmentById(R.id.fragment_box_bottom).getView().findViewById(id);
        return ((android.widget.TextView) v).getText().toString();
    }

    /** Taps the text as a user would: on the nearest clickable view that holds it. */
    static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        pass(300);
    }

    /** The next activity started from the activity or the application, not started. */
    static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a route the way the app does and returns the activity it started. */
    static <T extends Activity> T route(String path, Class<T> type) throws Exception {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("started " + i);
        }
        return open(type, i);
    }

    /** Starts the activity from the intent and lets it load. */
    static <T extends Activity> T open(Class<T> type, Intent i) throws Exception {
        T a = launch(type, i);
        pass(500);
        return a;
    }

    /** Waits for the activity that `from` asks for, starts it and lets it load. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = started(from)) != null);
        if (!type.getName().equals(i[0].getComponent().getClassName())) {
            throw new AssertionError("started " + i[0]);
        }
        return open(type, i[0]);
    }
}
