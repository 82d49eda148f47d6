/*
 * Covers Taobao authorization for rebates through the authorization screen and the account
 * management screen. The open helper starts the authorization screen with an activity id and a
 * goto_way. AlibcLogin.setNextLogin sets the account that the next Taobao sign-in returns, and
 * taobaoAuthorizes records the authorization on the server. Depending on that record, the same
 * screen sends the user either to the web authorization page or on to the activity page.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.cynolor.app.R;
import com.cynolor.app.bhs.activity.view.BHSAuthorizationManagementActivity;
import com.cynolor.app.bhs.activity.view.BHSPageTransitionsActivity;
import com.cynolor.app.bhs.activity.view.TBAuthorizationActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Authorize Taobao for rebates, and bind or unbind the Taobao account. */
public class BhsTaobaoAuthTest extends BhsTest {

    /**
     * Builds an explicit intent so the screen receives the "id" and "goto_way" extras as they come
     * when the app starts it.
     */
    private static TBAuthorizationActivity open(String activityId, int gotoWay) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBAuthorizationActivity.class);
        intent.putExtra("id", activityId);
        intent.putExtra("goto_way", gotoWay);
        return launch(TBAuthorizationActivity.class, intent);
    }

    @Test
    public void authorizeThenOpenTheTaobaoActivity() throws Exception {
        String phone = "13800008040";
        signIn(phone);
        install("com.taobao.taobao");
        AlibcLogin.setNextLogin("tb-8040", "tbuser");
        TBAuthorizationActivity a = open("act1", 1);
        tap(dialog().findViewById(R.id.tv_confirm));
        settle();
        // signed in to Taobao; not authorized yet: straight to the authorization page
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Once the server has recorded the authorization, a second open needs no dialog tap: it
        // goes straight to BHSPageTransitionsActivity and finishes.
        taobaoAuthorizes(phone);
        TBAuthorizationActivity again = open("act1", 1);
        settle();
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals(BHSPageTransitionsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancelledTaobaoSignInCloses() throws Exception {
        signIn("13800008041");
        install("com.taobao.taobao");
        // No next Taobao login is set here, so the sign-in started by the dialog's confirm returns
        // no account; the screen closes and no bhsAuth.ALI setting is saved.
        TBAuthorizationActivity a = open("act1", 0);
        tap(dialog().findViewById(R.id.tv_confirm));
        settle();
        assertTrue(a.isFinishing());
        assertTrue(user("13800008041").settings.isEmpty() || !user("13800008041").settings.containsKey("bhsAuth.ALI"));
    }

    @Test
    public void bindAndUnbindTaobao() throws Exception {
        BHSAuthorizationManagementActivity a = launch(BHSAuthorizationManagementActivity.class);
        TextView status = a.findViewById(R.id.tv_status);
        // The first status text is kept so that the end of the test can check the unbound state
        // showed some text.
        String unbound = status.getText().toString();

        AlibcLogin.setNextLogin("tb-8042", "tbnick");
        // A tap while unbound signs in with the preset account and shows its nick; a tap while
        // bound asks first, and agreeing signs out and shows the unbound string.
        tap(a.findViewById(R.id.layout_taobao));
        settle();
        assertEquals("tbnick", status.getText().toString());
        assertTrue(AlibcLogin.getInstance().isLogin());

        tap(a.findViewById(R.id.layout_taobao));
        tap(dialog().findViewById(R.id.tv_dialog_agree));
        settle();
        assertEquals(a.getString(R.string.unbound), status.getText().toString());
        assertTrue(!AlibcLogin.getInstance().isLogin());
        assertTrue(unbound.length() > 0);
    }
}
