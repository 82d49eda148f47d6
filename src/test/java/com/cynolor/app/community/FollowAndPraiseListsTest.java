/*
 * Checks the follow and like lists with two users taking turns: signIn switches who the app acts
 * as, and each acts on the other's page or post. Results are checked both on the lists' rows and
 * in the server's follow records. Each list screen is reached by clicking a header area on the own
 * page, then followed with follow(...), which also lets the screen's answers arrive.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.FollowFansListActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PraiseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Following / fans lists and likes given / received, opened from the own page's header. */
public class FollowAndPraiseListsTest extends CommunityTest {

    /**
     * Starting the page with no user id is how these tests reach the signed-in user's own page. It
     * is started from the application context, so opened takes that intent.
     */
    private static PersonDetailsActivity ownPage() throws Exception {
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication());
        return opened(PersonDetailsActivity.class);
    }

    @Test
    public void fansCanBeFollowedBackAndFollowingDropped() throws Exception {
        signIn("13800005060");
        String me = user("13800005060").id;
        // 5061 follows 5060 from 5060's page, so 5060 gains a fan it does not yet follow.
        signIn("13800005061");
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication(), me);
        opened(PersonDetailsActivity.class).findViewById(R.id.tv_follow).performClick();
        settle();

        signIn("13800005060");
        PersonDetailsActivity page = ownPage();
        page.findViewById(R.id.layout_fans).performClick();
        FollowFansListActivity fans = follow(page, FollowFansListActivity.class);
        View fan = row(fans.getWindow().getDecorView(), "user5061");
        // A fan not yet followed back shows the plain follow label. Following back turns it to
        // mutual and adds a follows record on the server.
        assertEquals(string(R.string.follow), ((TextView) fan.findViewById(R.id.tv_follow)).getText().toString());
        fan.findViewById(R.id.tv_follow).performClick();
        settle();
        assertTrue(user("13800005060").has("follows", "user_id", user("13800005061").id));
        assertEquals(string(R.string.mutual_followed), ((TextView) fan.findViewById(R.id.tv_follow)).getText().toString());

        page.findViewById(R.id.layout_follow).performClick();
        FollowFansListActivity following = follow(page, FollowFansListActivity.class);
        // On the following list, the same button drops the follow and removes the server record.
        row(following.getWindow().getDecorView(), "user5061").findViewById(R.id.tv_follow).performClick();
        settle();
        assertFalse(user("13800005060").has("follows", "user_id", user("13800005061").id));
    }

    @Test
    public void likesGivenAndReceived() throws Exception {
        signIn("13800005062");
        // Audit status 4 marks the post as passed review, so another user can open and like it.
        Map<String, Object> mine = storedPost("13800005062", "Homemade jam jars", 4);
        signIn("13800005063");
        MaterialDetailsActivity.start(RuntimeEnvironment.getApplication(), (String) mine.get("id"));
        MaterialDetailsActivity detail = opened(MaterialDetailsActivity.class);
        row(detail.getWindow().getDecorView(), "Homemade jam jars").findViewById(R.id.layout_praise).performClick();
        settle();

        PersonDetailsActivity likerPage = ownPage();
        likerPage.findViewById(R.id.layout_praised).performClick();
        PraiseActivity given = follow(likerPage, PraiseActivity.class);
        ((ViewPager) given.findViewById(R.id.viewpager)).setCurrentItem(0);
        waitForText(() -> given.getWindow().getDecorView(), "Homemade");

        signIn("13800005062");
        PersonDetailsActivity authorPage = ownPage();
        authorPage.findViewById(R.id.layout_praised).performClick();
        PraiseActivity received = follow(authorPage, PraiseActivity.class);
        // The author's list names the liker and the post without switching pages.
        waitForText(() -> received.getWindow().getDecorView(), "user5063");
        assertTrue(texts(received).contains("Homemade"));
    }
}
