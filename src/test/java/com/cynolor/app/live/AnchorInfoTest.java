package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An anchor's page, following and unfollowing the anchor, the fans group code. */
public class AnchorInfoTest extends LiveTest {

    @Test
    public void anchorPageShowsRoundsFollowsAndUnfollows() throws Exception {
        signIn("13800007040");
        AnchorInfoActivity.start(host(), "301", "seat");
        AnchorInfoActivity a = opened(AnchorInfoActivity.class);
        View page = a.getWindow().getDecorView();
        assertShows(page, "每周都直播");
        tapRow(page, "Fruit tasting live");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("701", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));

        TextView follow = a.findViewById(R.id.tv_add_attention);
        follow.performClick();
        waitFor(() -> user("13800007040").has("anchorFollows", "anchorId", "301"));
        waitFor(() -> a.getString(R.string.cancel_attention).equals(follow.getText().toString()));
        follow.performClick();
        pump();
        assertEquals("操作太频繁", toast());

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
        a.findViewById(R.id.iv_qr_code).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = latestPopup();
        assertShows(popup, "保存到相册");
        popup.findViewById(R.id.ll_blank).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
