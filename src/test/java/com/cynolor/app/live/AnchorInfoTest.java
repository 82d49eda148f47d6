/*
 * Tests for an anchor's page, driven through the real activity and a test server. The tests cover
 * its round rows opening the player, follow and unfollow with a click throttle, the fans-group
 * popup, and an anchor card holder that is rebound from a live round to a preview. Each test first
 * calls signIn with its own phone number, opens screens from host(), and polls with waitFor until
 * what the server or the views report has settled.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.adapter.holder.AnchorLiveViewHolder;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** An anchor's page, following and unfollowing the anchor, the fans group code. */
public class AnchorInfoTest extends LiveTest {

    @Test
    public void anchorPageShowsRoundsFollowsAndUnfollows() throws Exception {
        signIn("13800007040");
        // Anchor 301's page; the first row tapped below is round 701.
        AnchorInfoActivity.start(host(), "301", "seat");
        AnchorInfoActivity a = opened(AnchorInfoActivity.class);
        View page = a.getWindow().getDecorView();
        assertShows(page, "每周都直播");
        // The tapped row must start PlayLiveActivity with the round id as an extra, which the next
        // started intent shows.
        tapRow(page, "Fruit tasting live");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("701", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));

        TextView follow = a.findViewById(R.id.tv_add_attention);
        follow.performClick();
        // Waits for the follow to be stored on the server before checking the label, so both sides
        // agree.
        waitFor(() -> user("13800007040").has("anchorFollows", "anchorId", "301"));
        waitFor(() -> a.getString(R.string.cancel_attention).equals(follow.getText().toString()));
        // A second click made at once is refused, and the toast is the only result.
        follow.performClick();
        pump();
        assertEquals("操作太频繁", toast());

        // After just over three seconds the same button is accepted again, which sets it back to
        // add_attention and removes the server record.
        Thread.sleep(3100);
        follow.performClick();
        waitFor(() -> a.getString(R.string.add_attention).equals(follow.getText().toString()));
        assertFalse(user("13800007040").has("anchorFollows", "anchorId", "301"));
    }

    @Test
    public void theFansGroupCodeShowsInAPopup() throws Exception {
        signIn("13800007041");
        AnchorInfoActivity.start(host(), "302", "seat");
        AnchorInfoActivity a = opened(AnchorInfoActivity.class);
        assertShows(a.getWindow().getDecorView(), "Kitchen tools show");
        // The QR icon opens a popup, and the next check reads it back from the shadow application.
        a.findViewById(R.id.iv_qr_code).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = latestPopup();
        assertShows(popup, "保存到相册");
        // Tapping the blank area outside the popup's content closes it, so the latest popup window
        // no longer shows.
        popup.findViewById(R.id.ll_blank).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * An anchor's notice card that showed a live round (with its watch button) and is reused for a
     * preview no longer offers the button. No screen lists these cards yet, so a list of the app's
     * own adapter kind holds them, as a screen's list would.
     */
    @Test
    public void aNoticeCardReusedForAPreviewDropsTheWatchButton() throws Exception {
        signIn("13800007042");
        // Round 701 is loaded as a live round and 702 as a preview, both fetched synchronously
        // through the app's own service.
        LiveRecordsBean live = RetrofitUtils.getLiveService().getRoomNameDetails("701").blockingFirst().getData();
        LiveRecordsBean preview = RetrofitUtils.getLiveService().getRoomNameDetails("702").blockingFirst().getData();
        // The anonymous adapter only supplies AnchorLiveViewHolder, so binding follows the same
        // path a real screen's list would take.
        BaseNewAdapter<LiveRecordsBean> cards = new BaseNewAdapter<LiveRecordsBean>() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new AnchorLiveViewHolder(parent);
            }
        };
        Activity screen = host();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The list has to be the content view so it is measured and laid out and creates holders.
        screen.setContentView(list);
        cards.bindToRecyclerView(list);

        cards.setNewData(Collections.singletonList(live));
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        TextView watch = card.itemView.findViewById(R.id.tv_remind);
        assertEquals(View.VISIBLE, watch.getVisibility());
        assertEquals("观看直播", watch.getText().toString());

        // Replacing the one item with the preview rebinds position 0.
        cards.setNewData(Collections.singletonList(preview));
        waitFor(() -> texts(list).contains("Kitchen tools show"));
        // The same holder must be reused; otherwise the check below would look at a fresh view and
        // prove nothing about rebinding.
        assertSame(card, list.findViewHolderForAdapterPosition(0));
        // This accepts GONE or INVISIBLE, since both hide the watch button.
        assertNotEquals(View.VISIBLE, watch.getVisibility());
    }
}
