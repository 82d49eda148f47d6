package com.cynolor.app.order;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynolor.app.AppTest;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.server.State;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** What the cart, order, refund and address screens start from, set up through the app's own services. */
@Config(qualifiers = "w360dp-h780dp")
abstract class OrderTest extends AppTest {

    /** Signs in the buyer 1380000 + digits and returns the server's user. */
    static State.User buyer(String digits) {
        return server.state().userByToken(signIn("1380000" + digits));
    }

    static void addToCart(String sku, int num) {
        RetrofitUtils.getStoreService().addShoppingCart(sku, null, null, num, null, null, 2, 1, null, null).blockingFirst();
    }

    /** Adds a default address in Shenzhen and returns its id. */
    static String addAddress(State.User u, String name, String mobile) {
        RetrofitUtils.getAccountService().addAddress(name, "86", mobile, "China", "Guangdong", "Shenzhen", "Nanshan",
                name + "'s street 1", "1").blockingFirst();
        List<Map<String, Object>> list = u.list("addresses");
        return String.valueOf(list.get(list.size() - 1).get("address_id"));
    }

    /** The settle list the cart and the goods page hand to checkout. */
    static String skuList(String goodsId, String sku, int num) {
        return "[{\"goods_id\":\"" + goodsId + "\",\"sku_code\":\"" + sku + "\",\"num\":" + num
                + ",\"goods_type\":1,\"from_type\":1,\"pack_type\":2}]";
    }

    /** Places an unpaid order to the user's default address and returns its number. */
    static String placeOrder(State.User u, String goodsId, String sku, int num) {
        return placeOrder(u, skuList(goodsId, sku, num));
    }

    /** Places an unpaid order of the settle list to the user's default address and returns its number. */
    static String placeOrder(State.User u, String skuList) {
        String address = String.valueOf(u.list("addresses").get(0).get("address_id"));
        return RetrofitUtils.getStoreService().addOrder(address, skuList, "", null, null, "", "app_android",
                null, null, null, "0.0", null).blockingFirst().getData().order_no;
    }

    static Map<String, Object> order(State.User u, String orderNo) {
        return u.find("orders", "order_no", orderNo);
    }

    static long status(State.User u, String orderNo) {
        return n(order(u, orderNo).get("status"));
    }

    /** The first shown text view under root whose text contains text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text: the text view itself or the nearest clickable view around it. */
    static void tap(View root, String text) throws Exception {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    private static android.app.Activity host;

    /** A screen of the app's to start others from, as the pages that open them do. */
    static android.app.Activity host() {
        host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return host;
    }

    /** Starts the activity the app asked for last (from a host or any context), as the system would. */
    static <T extends android.app.Activity> T opened(Class<T> expected) throws Exception {
        android.content.Intent intent = host == null ? null : shadowOf(host).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** Waits until the screen shows the text; fails with what it shows. */
    static void waitForText(android.app.Activity a, String text) throws Exception {
        try {
            waitUntil(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(a));
        }
    }

    /** The number a stored value holds. */
    static long n(Object v) {
        return v == null ? -1 : ((Number) v).longValue();
    }

    /** Lets the main looper's clock run on, so what the app posted with a delay runs. */
    static void later(long millis) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /** Waits for the app's answer to show as a toast. */
    static void waitForToast(String text) throws Exception {
        try {
            waitUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + toast() + "\" instead of \"" + text + "\"");
        }
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
