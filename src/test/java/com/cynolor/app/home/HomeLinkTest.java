/*
 * Checks how HomeV5Activity passes a bixuan link or a push on to another screen. opensFromPush and
 * opensFrom each open a new home with the push bundle as the fourth argument or the link as the
 * fifth. They return the activity that home then started, or null if it started none. The
 * running-home test delivers its link through newIntent instead. The assertions cover the scheme
 * that is accepted, the id a live link needs and the title a push needs.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cynolor.app.bhs.activity.view.BHSZeroBuyActivity;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app opened from a bixuan:// link or a push, and home routing it on. */
public class HomeLinkTest extends HomeAreaTest {

    private static Intent opensFrom(Uri link) throws Exception {
        HomeV5Activity home = open(HomeV5Activity.class, c -> HomeV5Activity.start(c, null, false, null, link));
        return nextOrNull(home);
    }

    private static Intent nextOrNull(HomeV5Activity home) throws Exception {
        // Settling first lets routing work posted to the main thread run before anything is read.
        settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started screen is looked for on the activity first and then on the application
        // context, since routing may start it through either one; null means neither started
        // anything.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void liveLinksOpenTheRoomOrItsWaitingRoomAndZeroBuyLinksOpenZeroBuy() throws Exception {
        Intent room = opensFrom(Uri.parse("bixuan://open?type=zb&id=r1&invitationCode=INV1"));
        // A live link with an invitationCode opens the play room, while one with an anchorId opens
        // the waiting room.
        assertEquals(PlayLiveActivity.class.getName(), room.getComponent().getClassName());

        Intent waiting = opensFrom(Uri.parse("bixuan://open?type=zb&id=r2&anchorId=a1"));
        assertEquals(LiveWaitActivity.class.getName(), waiting.getComponent().getClassName());

        Intent zero = opensFrom(Uri.parse("bixuan://open?type=301&invitationCode=INV2"));
        assertEquals(BHSZeroBuyActivity.class.getName(), zero.getComponent().getClassName());

        // Both links lead nowhere: one has an https scheme instead of bixuan, and the other is a
        // live link with no id.
        assertNull(opensFrom(Uri.parse("https://shop.example/open?type=zb&id=r1")));
        assertNull(opensFrom(Uri.parse("bixuan://open?type=zb")));
    }

    @Test
    public void linkArrivingAtARunningHomeIsRoutedToo() throws Exception {
        ActivityController<HomeV5Activity> controller = start(HomeV5Activity.class,
                opened(c -> HomeV5Activity.start(c, null, false, null, null)));
        // Nothing may start on a plain open, so the intent read after newIntent can only have come
        // from the new link.
        assertNull(nextOrNull(controller.get()));
        controller.newIntent(opened(c -> HomeV5Activity.start(c, null, false, null, Uri.parse("bixuan://open?type=zb&id=r3"))));
        Intent room = nextOrNull(controller.get());
        assertEquals(PlayLiveActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void pushesOpenTheirScreenOnlyWithTitleAndData() throws Exception {
        Intent coupons = opensFromPush("Coupons", "{\"type\":\"SERVICE_COUPON\",\"messageid\":\"m7\"}");
        assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("m7", coupons.getStringExtra("BSNL_message_id"));

        Intent notice = opensFromPush("Sale", "{\"type\":\"SYSTEM_DEFAULT\",\"messageid\":\"m8\",\"link\":\"" + server.url() + "h5/sale\"}");
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(server.url() + "h5/sale", notice.getStringExtra("BSNL_h5_url"));
        assertEquals("Sale", notice.getStringExtra("BSNL_title"));

        // An empty title blocks routing even though its data is the same coupon push that opened
        // CouponListActivity above.
        assertNull(opensFromPush("", "{\"type\":\"SERVICE_COUPON\",\"messageid\":\"m9\"}"));
    }

    private static Intent opensFromPush(String title, String message) throws Exception {
        Bundle push = new Bundle();
        push.putString("title", title);
        push.putString("summary", "Tap to see");
        // The message is quoted as a JSON string, so _data holds text that must be parsed a second
        // time, as in {"_data":"{\"type\":...}"}.
        push.putString("extraMap", "{\"_data\":" + org.json.JSONObject.quote(message) + "}");
        HomeV5Activity home = open(HomeV5Activity.class, c -> HomeV5Activity.start(c, null, false, push, null));
        return nextOrNull(home);
    }
}
