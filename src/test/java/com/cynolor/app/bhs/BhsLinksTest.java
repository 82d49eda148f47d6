package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.cynolor.app.bhs.activity.view.BHSZeroBuyActivity;
import com.cynolor.app.splash.ui.launch.view.SplashActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app opened from outside: a bixuan:// link to zero-buy, and a push notification. */
public class BhsLinksTest extends BhsTest {

    @Test
    public void zeroBuyLinkBindsTheInviter() throws Exception {
        server.state().userByMobile("13800008080", true);
        // The inviter is created on the server first, and its invite_code goes into the link.
        String code = String.valueOf(user("13800008080").profile.get("invite_code"));
        signIn("13800008081");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeV5Activity.class);
        // type=301 sends the link to zero-buy, which receives the code as BSNL_inviteCode.
        link.setData(Uri.parse("bixuan://?type=301&invitationCode=" + code));
        HomeV5Activity home = launch(HomeV5Activity.class, link);

        BHSZeroBuyActivity zero = follow(home, BHSZeroBuyActivity.class);
        settle();
        assertEquals(code, zero.getIntent().getStringExtra("BSNL_inviteCode"));
        // Opening the link stores the inviter's id as the signed-in user's parent_id.
        assertEquals(user("13800008080").id, user("13800008081").settings.get("parent_id"));
    }

    @Test
    public void pushClickOpensItsPage() throws Exception {
        signIn("13800008082");
        String message = "{\"type\":\"SYSTEM_DEFAULT\",\"messageid\":\"m1\",\"link\":\"" + server.url() + "h5/notice/1\",\"activityTitle\":\"Notice\"}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Gson encodes the message as a JSON string, so "_data" holds JSON text nested inside the
        // extraMap JSON.
        push.putExtra("extraMap", "{\"_data\":" + new com.google.gson.Gson().toJson(message) + "}");
        push.putExtra("title", "Notice");
        push.putExtra("summary", "Read me");
        SplashActivity splash = launch(SplashActivity.class, push);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeV5Activity home = follow(splash, HomeV5Activity.class);

        // The web page may be started from home or from the application context, so both are
        // checked.
        Intent web = shadowOf(home).getNextStartedActivity();
        if (web == null) {
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "h5/notice/1", web.getStringExtra("BSNL_h5_url"));
        assertEquals("m1", web.getStringExtra("BSNL_message_id"));
        assertTrue(web.getBooleanExtra("BSNL_is_from_noti", false));
    }
}
