package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.entity.resp.goods.OrderAdd;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.server.State;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Helpers of the account, settings, message and earnings tests. A tall screen, so lists show their rows. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class AccountTest extends AppTest {

    @After
    public void resetStandInsAndHome() {
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.setNextAuthCode(null);
        HomeV5Activity.instance = null;
        HomeMyFragment.myInfo = null;
    }

    /** A new user who bound the inviter's code, signed in through the app's own calls. */
    static String invitee(String phone, String inviterPhone) {
        String token = signIn(phone);
        RetrofitUtils.getAccountService().submitInviteCode((String) user(inviterPhone).profile.get("invite_code")).blockingFirst();
        return token;
    }

    /** The signed-in user buys one of the catalogue's goods and the payment provider reports it paid; its order number. */
    static String paidOrder(String phone) {
        return paidOrder(phone, "[{\"sku_code\":\"S10011\",\"num\":1}]");
    }

    static String paidOrder(String phone, String goods) {
        RetrofitUtils.getAccountService().addAddress("Tester", "86", phone, "China", "Guangdong", "Shenzhen", "Nanshan", "1 Test Road", "1")
                .blockingFirst();
        OrderAdd add = RetrofitUtils.getStoreService().addOrder(null, goods, "", null, null, null,
                null, "test", "test", null, "", null).blockingFirst().getData();
        server.payNotify(add.order_no, "WEIXIN");
        return add.order_no;
    }

    static State.User user(String phone) {
        return server.state().userByMobile(phone, false);
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The confirm button of the dialog shown last. */
    static void confirmDialog() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        settle();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    static void clickText(Activity a, String text) throws Exception {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void clickText(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Waits until the activity (or the app) starts another, then starts it as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** Starts the screen that the opener asks for, from a plain context, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> type, Consumer<Context> opener) throws Exception {
        List<Intent> started = new ArrayList<>();
        opener.accept(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started.add(intent);
            }
        });
        assertEquals(1, started.size());
        assertEquals(type.getName(), started.get(0).getComponent().getClassName());
        return launch(type, started.get(0));
    }

    /** The next activity started from the activity or the application context, not started. */
    static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
