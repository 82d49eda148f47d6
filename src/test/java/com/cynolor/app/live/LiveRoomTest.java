/*
 * Runs the live room under Robolectric against the test server, one scenario per test. Each test
 * signs a user in, opens a round (status 3 for rounds on air, 5 for replays) and then acts on it.
 * It acts through taps, sent chat lines, messages the anchor's side pushes over the broker,
 * connectivity broadcasts or a swapped static service. It then checks both the screen and the rows
 * the server recorded. App time moves only inside pump and waitFor, so checks after an action wait
 * instead of asserting at once. Tests that change shared server rows or statics put them back in
 * finally, so later tests see the seeded data.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.api.service.LiveService;
import com.cynolor.app.base.util.keyboard.KeyboardHeightFragment;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog2;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.bus.LiveStatusBus;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.LiveEndFragment;
import com.cynolor.app.live.ui.play.PlayBackInteractionFragment;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Watching a live round or its replay; chat, likes and follow in the room. */
public class LiveRoomTest extends LiveTest {

    /**
     * Tapping the chat entry adds the keyboard fragment under the tag "tag", and one pump lets the
     * fragment manager add it. Call this only after the interaction layer has loaded, or
     * findFragmentByTag finds nothing. Callers type into the returned field and send with
     * IME_ACTION_SEND.
     */
    private static EditText chatInput(PlayLiveActivity room) throws Exception {
        room.findViewById(R.id.tv_chat).performClick();
        pump();
        return ((KeyboardHeightFragment) room.getSupportFragmentManager().findFragmentByTag("tag")).getEditText();
    }

    @Test
    public void watchALiveRoundAndLeave() throws Exception {
        PlayLiveActivity room = enterRoom("13800007010", "701", 3);
        assertShows(interaction(room), "Cara");
        // The player starts asynchronously after the room's details arrive, so this waits rather
        // than asserting at once.
        waitFor(() -> TXPlayerUtils.getInstance(room).isPlaying());
        // The drawer is the first child of the drag container.
        View player = room.findViewById(R.id.fragment_live), drawer = ((ViewGroup) room.findViewById(R.id.drag)).getChildAt(0);
        // The player fills its parent's height, and the interaction layer is exactly as tall as
        // the player.
        assertEquals(((View) player.getParent()).getHeight(), player.getHeight());
        assertEquals(player.getHeight(), interaction(room).getHeight());
        // A drawer translated by its own full width sits entirely off to the right, i.e. closed.
        // The delta of 0 demands an exact float match.
        assertEquals(drawer.getWidth(), drawer.getTranslationX(), 0);
        // The server keeps the visit row as a map, and the later wait reads "out" from this same
        // map. So it is fetched while in the room and held until after leaving.
        Map<String, Object> visit = user("13800007010").find("liveViews", "roundId", "701");
        assertNotNull(visit);
        waitForChat("13800007010");
        // The room holds exactly one chat token while it is open. Leaving must empty this list
        // again.
        assertEquals(1, user("13800007010").list("chatTokens").size());

        // onBackPressed only marks the activity finishing. ended() then drives pause, stop and
        // destroy through the stored controller, and only after that are the leave time and the
        // token release expected on the server.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        ended(room);
        waitFor(() -> visit.get("out") != null && user("13800007010").list("chatTokens").isEmpty());
    }

    @Test
    public void chatReachesTheRoomAndOthersLinesShow() throws Exception {
        PlayLiveActivity room = enterRoom("13800007011", "701", 3);
        View chat = interaction(room);
        waitForChat("13800007011");

        EditText input = chatInput(room);
        input.setText("hello room");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The sender's own line shows at once in the room. The server's liveChats gains it only
        // after it has gone through the broker, hence the separate wait.
        assertShows(chat, "hello room");
        waitFor(() -> server.state().kind("liveChats").stream().anyMatch(c -> "hello room".equals(c.get("content"))));

        // A separate broker client publishes as user "9" named Guest. The room shows the line with
        // that name and a full-width colon before the content.
        otherViewerSays("701", "9", "hi from guest");
        assertShows(chat, "Guest：hi from guest");
    }

    @Test
    public void aChatLineKeepsItsFirstThirtyCharacters() throws Exception {
        PlayLiveActivity room = enterRoom("13800007012", "701", 3);
        waitForChat("13800007012");
        EditText input = chatInput(room);
        // Thirty-one characters are typed. The field keeps the first 30, and a toast naming the
        // limit of 30 is shown.
        input.setText("0123456789012345678901234567890");
        assertEquals("012345678901234567890123456789", input.getText().toString());
        assertTrue(toast().contains("30"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void likesCountOncePerHalfSecondAndFollowReachesTheAnchor() throws Exception {
        PlayLiveActivity room = enterRoom("13800007013", "701", 3);
        waitForChat("13800007013");
        Map<String, Object> round = server.state().find("lives", "701", "roundId");
        // A round nobody has liked yet may have no likes entry, which counts as 0 here; both later
        // waits compare against this base.
        long before = round.get("likes") == null ? 0 : ((Number) round.get("likes")).longValue();
        View praise = room.findViewById(R.id.layout_praise);
        TextView count = praise.findViewById(R.id.tv_praise_count);
        // A room with no likes yet: its 40dp heart takes a finger's tap, through the drawer, once the loading page is gone.
        waitFor(() -> room.findViewById(R.id.status).isShown());
        // Checked on the w360dp-h780dp screen set for this test.
        assertEquals(DensityUtil.dp2px(40), praise.getHeight());
        touch(praise);
        pump();
        // The like count is shown locally with a value of at least 1 before the server is checked.
        assertTrue(count.isShown() && Integer.parseInt(count.getText().toString()) >= 1);
        // This click follows the touch within the same half second, so the server's count rises by
        // one in total, not two.
        praise.performClick();
        waitFor(() -> round.get("likes") != null && ((Number) round.get("likes")).longValue() == before + 1);
        // Sleeping 600 ms moves past the half-second window, so the next click counts as a fresh
        // like (before + 2).
        Thread.sleep(600);
        praise.performClick();
        waitFor(() -> ((Number) round.get("likes")).longValue() == before + 2);

        TextView follow = interaction(room).findViewById(R.id.tv_follow);
        // A finger's tap, through the room's drawer that lies over the interaction layer.
        touch(follow);
        // The follow button hides once the follow succeeds. The server then holds a follow of
        // anchor 301, the anchor of round 701.
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(user("13800007013").has("anchorFollows", "anchorId", "301"));

        // the anchor's name opens the anchor's page
        touch(interaction(room).findViewById(R.id.tv_name));
        pump();
        // nextStartedOf skips any other activity started before the anchor page and reads the
        // anchor id extra from it.
        assertEquals("301", nextStartedOf(AnchorInfoActivity.class).getStringExtra("BSNL_ANCHOR_ID"));
    }

    @Test
    public void theAnchorsNoticeAndEndReachTheRoom() throws Exception {
        PlayLiveActivity room = enterRoom("13800007014", "701", 3);
        waitForChat("13800007014");
        // A message of type 101 with text content shows that text in the interaction layer.
        anchorSends("701", 101, "Sale at eight");
        assertShows(interaction(room), "Sale at eight");

        // Type 205 with empty content ends the round: the room adds LiveEndFragment and its player
        // stops.
        anchorSends("701", 205, "");
        waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveEndFragment));
        assertFalse(TXPlayerUtils.getInstance(room).isPlaying());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void watchAReplay() throws Exception {
        // Round 703 opened with status 5 is a replay, so the room loads
        // PlayBackInteractionFragment instead of the live layer.
        PlayLiveActivity room = enterRoom("13800007015", "703", 5);
        waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PlayBackInteractionFragment));
        assertShows(interaction(room), "Eve");
        waitFor(() -> TXPlayerUtils.getInstance(room).isPlaying());
        waitFor(() -> room.findViewById(R.id.status).isShown());
        View name = interaction(room).findViewById(R.id.tv_name);
        // The name view may still be sliding in. settled waits until its position holds still
        // between two pumps, so the touch lands on it.
        settled(name);
        touch(name);
        pump();
        assertEquals("303", nextStartedOf(AnchorInfoActivity.class).getStringExtra("BSNL_ANCHOR_ID"));
        // One click on the play control pauses the replay.
        room.findViewById(R.id.iv_play).performClick();
        assertFalse(TXPlayerUtils.getInstance(room).isPlaying());
    }

    @Test
    public void switchingToAnotherLiveRoundShowsThatRound() throws Exception {
        // a second round on air: the room, open on one round, is sent to the other (as a link does)
        Map<String, Object> other = server.state().find("lives", "702", "roundId");
        other.put("liveStatus", 3);
        try {
            signIn("13800007018");
            bindMqttService();
            PlayLiveActivity.start(host(), "701", 3, "seat");
            // The controller is built here, rather than through opened(), so the test keeps it and
            // can later hand the same activity a new intent.
            ActivityController<PlayLiveActivity> c = Robolectric.buildActivity(PlayLiveActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            PlayLiveActivity room = c.get();
            assertShows(interaction(room), "Cara");

            // Starting round 702 from inside the room, then delivering that intent with newIntent,
            // reaches the existing activity through onNewIntent. The same room object must then
            // show round 702's anchor.
            PlayLiveActivity.start(room, "702", 3, "seat");
            c.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertShows(interaction(room), "Dan");
        } finally {
            other.put("liveStatus", 2);
        }
    }

    @Test
    public void aRoomLeftAfterItsRoundTurnedToAReplayNoLongerWatchesTheNetwork() throws Exception {
        Map<String, Object> round = server.state().find("lives", "701", "roundId");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that going back online can restore exactly it.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        try {
            PlayLiveActivity room = enterRoom("13800007019", "701", 3);
            waitFor(() -> TXPlayerUtils.getInstance(room).isPlaying());
            // the network drops while the round is live; when it comes back the round has ended and its replay plays
            shadowOf(connectivity).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> !TXPlayerUtils.getInstance(room).isPlaying() && findText(room.findViewById(R.id.status).getRootView(), "重试") != null);
            // While the device is offline, the server turns the round into a replay with a
            // playback URL, so the reconnect sees a changed round.
            round.put("liveStatus", 5);
            round.put("playbackUrl", "{base}video/live-703.mp4");
            shadowOf(connectivity).setActiveNetworkInfo(online);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // On reconnect the room reloads the round, swaps in the replay layer and plays the
            // replay.
            waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PlayBackInteractionFragment)
                    && TXPlayerUtils.getInstance(room).isPlaying());
            room.onBackPressed();
            ended(room);

            // once the room is left, the network going away tells no one
            List<Integer> told = new ArrayList<>();
            // Every LiveStatusBus event posted on the RxBus from here on is recorded. The listener
            // is disposed before the check so it does not outlive the test.
            Disposable listening = RxBus.getDefault().toObservable(LiveStatusBus.class).subscribe(bus -> told.add(bus.getStatus()));
            shadowOf(connectivity).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            pump();
            listening.dispose();
            // An empty list means nothing was posted about the network after the room had ended.
            assertEquals(new ArrayList<Integer>(), told);
        } finally {
            // The round's live status and empty playback URL are put back for the other tests that
            // use round 701.
            round.put("liveStatus", 3);
            round.put("playbackUrl", "");
        }
    }

    @Test
    public void aRoomClosingAfterItsReplayEndedStillDraws() throws Exception {
        signIn("13800007020");
        bindMqttService();
        PlayLiveActivity.start(host(), "703", 5, "seat");
        ActivityController<PlayLiveActivity> c = Robolectric.buildActivity(PlayLiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PlayLiveActivity room = c.get();
        // Full alpha on the video view means the replay is visible, not just started.
        waitFor(() -> TXPlayerUtils.getInstance(room).isPlaying() && room.findViewById(R.id.surface_view).getAlpha() == 1f);
        TXCloudVideoView video = room.findViewById(R.id.surface_view);
        // the player draws the replay into its view, then reports its end
        video.getVideoView().setSurfaceTexture(new SurfaceTexture(false));
        TXVodPlayer player = TXPlayerUtils.getInstance(room).player;
        // The listener the room registered on the player is read by reflection. It is called with
        // PLAY_EVT_PLAY_END as the player reports a finished replay.
        Field listener = TXVodPlayer.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((ITXVodPlayListener) listener.get(player)).onPlayEvent(player, TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        pump();
        // the viewer turns to another app and back, then closes the room, which is on the screen until it is gone
        c.pause().stop().restart().start().resume();
        pump();
        room.onBackPressed();
        // a device's canvas throws on a recycled picture
        Drawable background = video.getBackground();
        // The check passes when the background is not a bitmap, or when its bitmap is still
        // usable.
        assertFalse("the closing room draws a recycled picture", background instanceof BitmapDrawable && ((BitmapDrawable) background).getBitmap().isRecycled());
        // The lifecycle is driven to destroy so the room is torn down before the next test.
        c.pause().stop().destroy();
    }

    @Test
    public void aReplayListAnsweredWithoutDataLeavesTheDrawerAsItWas() throws Exception {
        // the server answers the anchor's replays with success and no data
        Field service = RetrofitUtils.class.getDeclaredField("liveService");
        service.setAccessible(true);
        LiveService real = RetrofitUtils.getLiveService();
        BaseHttpResult<LiveListBean> noData = new BaseHttpResult<>();
        noData.code = 200;
        // The proxy answers only getLiveList, with a result whose code is 200 and whose data is
        // unset. Every other method call is forwarded to the real service.
        service.set(null, Proxy.newProxyInstance(LiveService.class.getClassLoader(), new Class<?>[]{LiveService.class},
                (proxy, method, args) -> "getLiveList".equals(method.getName()) ? Observable.just(noData) : method.invoke(real, args)));
        try {
            withoutCrashes(() -> {
                PlayLiveActivity room = enterRoom("13800007021", "701", 3);
                waitFor(() -> room.findViewById(R.id.status).isShown());
                // With no list data, the drawer shows the net_err2 text instead of a list.
                assertShows(room.findViewById(R.id.drag), room.getString(R.string.net_err2));
            });
        } finally {
            service.set(null, real);
        }
    }

    /**
     * Passes only for a shown view of nonzero height whose top and bottom both lie inside its root
     * view.
     */
    private static void assertOnScreen(View v) {
        assertTrue(v.isShown() && v.getHeight() > 0 && y(v) >= 0 && y(v) + v.getHeight() <= v.getRootView().getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theChatAndAPushedGoodsStandOnTheScreen() throws Exception {
        PlayLiveActivity room = enterRoom("13800007017", "701", 3);
        waitForChat("13800007017");
        waitFor(() -> room.findViewById(R.id.status).isShown());
        // A real touch is used here, not performClick, so the tap has to reach the chat entry
        // through the views laid over it.
        touch(room.findViewById(R.id.tv_chat));
        pump();
        EditText input = ((KeyboardHeightFragment) room.getSupportFragmentManager().findFragmentByTag("tag")).getEditText();
        input.setText("seen here");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> findText(interaction(room), "seen here") != null);
        // The sent line must be visible inside the screen, not just present in the view tree.
        assertOnScreen(findText(interaction(room), "seen here"));

        // a pushed goods: its bubble opens the goods' specs, its 关闭 closes it
        anchorSends("701", 108, "{\"goods_id\":\"1001\",\"title\":\"Navel oranges 5kg\",\"goods_type\":1,\"vip_price\":29.9}");
        View bubble = room.findViewById(R.id.layout_shop), close = room.findViewById(R.id.iv_shop_close);
        // The bubble slides in, so the close button is waited on until it stops moving before its
        // siblings are checked and touched.
        settled(close);
        assertOnScreen(room.findViewById(R.id.tv_shop_price));
        touch(room.findViewById(R.id.tv_shop_name));
        // Tapping the goods name opens ProductSkuDialog2 for its specs. A touch outside the dialog
        // must dismiss it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProductSkuDialog2 && ShadowDialog.getLatestDialog().isShowing());
        touchOutside(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        touch(close);
        pump();
        // Closing hides the whole bubble, not only its close button.
        assertFalse(bubble.isShown());
    }

    @Test
    public void roundsThatCannotBeWatchedHere() throws Exception {
        // signed out: the login screen, which comes back to the room (the room ends in onCreate)
        PlayLiveActivity.start(host(), "701", 3, "seat");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayLiveActivity room = Robolectric.buildActivity(PlayLiveActivity.class, intent).create().get();
        Intent login = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets a NextPage extra of type 18 so it can return to the room
        // afterwards.
        assertEquals(18, ((NextPage) login.getSerializableExtra("BSNL_next_page")).type);
        assertTrue(room.isFinishing());

        // an upcoming round: its booking screen
        room = enterRoom("13800007016", "702", 3);
        waitFor(room::isFinishing);
        assertEquals(LiveWaitActivity.class.getName(), nextStarted());

        // no such round: the error page with retry
        PlayLiveActivity missing = enterRoom("13800007016", "799", 3);
        View status = missing.findViewById(R.id.status).getRootView();
        assertShows(status, missing.getString(R.string.live_net_error));
        assertShows(status, "重试");
    }
}
