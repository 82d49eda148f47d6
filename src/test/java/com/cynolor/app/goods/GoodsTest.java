package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.app.Dialog;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Helpers for the goods and promotion screens. A tall screen lets the lists lay out all their rows.
 */
@Config(qualifiers = "h3000dp")
public abstract class GoodsTest extends AppTest {

    /** An activity to start screens from, as the app's own screens do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the app asked to start last (from any activity or the application). */
    protected static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a screen from a route the way the app's navigator does. */
    protected static <T extends Activity> T route(Class<T> type, String path, Bundle extras) throws Exception {
        Activity host = host();
        ArouterUtils.isVaildUrl(host, path, extras);
        return follow(host, type);
    }

    /** Opens the goods detail through its route, as the feed and lists do. */
    protected static GoodsDetailsActivity openGoods(String goodsId, int fromType) throws Exception {
        ArouterUtils.goToGoodsDetail(RuntimeEnvironment.getApplication(), goodsId, null, 1, fromType, 2, "test", "test");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailsActivity a = launch(GoodsDetailsActivity.class, intent);
        waitUntil(() -> texts(a).contains(title(goodsId)));
        return a;
    }

    protected static String title(String goodsId) {
        return String.valueOf(server.state().find("goods", goodsId).get("title"));
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static void click(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        v.performClick();
        settle();
    }

    /** The latest dialog still showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        return d;
    }

    /** Taps the first visible view under root showing exactly this text. */
    protected static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        v.performClick();
        settle();
    }

    /** Taps the list row (RecyclerView item) that shows this text. */
    protected static void tapRow(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Waits until the screen shows the text; fails with what it shows. */
    protected static void waitFor(View root, String text) throws Exception {
        try {
            waitUntil(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
    }

    protected static void waitFor(Activity a, String text) throws Exception {
        waitFor(a.getWindow().getDecorView(), text);
    }

    /** Adds an address through the app's own account call. */
    protected static void addAddress(String name, String province, String city, String detail) {
        RetrofitUtils.getAccountService().addAddress(name, "86", "13900000000", "China", province, city, "", detail, "0").blockingFirst();
    }

    /** The signed-in user's stored list on the server. */
    protected static List<Map<String, Object>> stored(String phone, String list) {
        return server.state().userByMobile(phone, false).list(list);
    }

    /** With the page scrolled a little by finger (the title bar shows), a finger on the tab brings the view gapDp below the title bar. */
    protected static void tabBrings(Activity a, String tab, int view, int gapDp) throws Exception {
        drag(a.findViewById(R.id.scrollView), 0, -100);
        touch(find(a.findViewById(R.id.tablayout), tab));
        frames(a);
        int below = y(a.findViewById(view)) - a.findViewById(R.id.layout_title).getHeight();
        assertEquals(tab, DensityUtil.dp2px(gapDp), below);
    }
}
