package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** L11: an anchor's page, following the anchor, the fans group code. */
public class AnchorInfoTest extends LiveTest {

    @Test
    public void anchorPageShowsRoundsAndFollows() throws Exception {
        signIn("13800007040");
        AnchorInfoActivity.start(host(), "301", "seat");
        AnchorInfoActivity a = opened(AnchorInfoActivity.class);
        View page = a.getWindow().getDecorView();
        assertShows(page, "Cara");
        assertShows(page, "Fruit tasting live");
        System.out.println("ANCHOR\n" + texts(page));
        View follow = a.findViewById(R.id.tv_add_attention);
        follow.performClick();
        waitFor(() -> server.state().users().stream().anyMatch(u -> "13800007040".equals(u.profile.get("mobile")) && u.has("anchorFollows", "anchorId", "301")));
        follow.performClick();
        pump();
        assertEquals("操作太频繁", toast());
    }
}
