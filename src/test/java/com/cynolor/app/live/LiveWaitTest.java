/*
 * Drives the wait screen for a live round through Robolectric and checks it against the server
 * state inherited from LiveTest. Each test signs in with its own phone number, so the booking
 * record it looks for is tied to a distinct user. The first test opens the screen with fetched
 * round details and books. The second opens an already live round by id and expects a hand-off to
 * the player. The third taps book straight after setup, before the details request can have
 * answered, and checks that the round id from the intent is the one booked.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Booking an upcoming round. */
public class LiveWaitTest extends LiveTest {

    @Test
    public void bookAnUpcomingRound() throws Exception {
        signIn("13800007030");
        // The round's details come from the same service the app uses, fetched synchronously with
        // blockingFirst. This lets start receive a filled bean rather than only an id.
        LiveRecordsBean round = RetrofitUtils.getLiveService().getRoomNameDetails("702").blockingFirst().getData();
        LiveWaitActivity.start(host(), round);
        LiveWaitActivity a = opened(LiveWaitActivity.class);
        assertShows(a.getWindow().getDecorView(), "Kitchen tools show");
        TextView book = a.findViewById(R.id.tv_subscribe);
        assertEquals("预约", book.getText().toString());

        book.performClick();
        // The label turning to 已预约 marks the server's answer, so the toast and the server record
        // are checked only after it.
        waitFor(() -> "已预约".equals(book.getText().toString()));
        assertEquals("预约成功", toast());
        assertTrue(server.state().users().stream().anyMatch(u -> u.has("liveSubscribes", "roundId", "702")));
    }

    @Test
    public void aRoundAlreadyLiveOpensThePlayer() throws Exception {
        signIn("13800007031");
        LiveWaitActivity.start(host(), "701");
        LiveWaitActivity a = opened(LiveWaitActivity.class);
        waitFor(a::isFinishing);
        assertEquals("直播已开始", toast());
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("701", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));
    }

    @Test
    public void bookingBeforeTheDetailsArriveBooksTheRoundOpened() throws Exception {
        signIn("13800007032");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWaitActivity.class).putExtra(LiveWaitActivity.EXTRA_LIVE_ID, "702");
        LiveWaitActivity a = Robolectric.buildActivity(LiveWaitActivity.class, intent).setup().get();
        a.findViewById(R.id.tv_subscribe).performClick();
        // No label is awaited here, so the success toast is the signal that the booking request
        // has returned.
        waitFor(() -> "预约成功".equals(toast()));
        assertTrue(server.state().users().stream().anyMatch(u -> u.has("liveSubscribes", "roundId", "702")
                && "13800007032".equals(u.profile.get("mobile"))));
    }
}
