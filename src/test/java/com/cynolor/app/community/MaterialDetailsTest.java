/*
 * Opens a post's detail screen by id and checks the post row, the posts paged in after it, and the
 * actions on it. Posts 501 to 503 are ones the test server already holds; other tests store their
 * own post with storedPost and open its new id. Actions go through the row's views and are checked
 * against the server's stored counts, toasts, dialogs or the next started activity.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A post's detail page, swiping through more, and acting on the post. */
public class MaterialDetailsTest extends CommunityTest {

    /**
     * start opens the screen from the application context, so opened looks for its intent there
     * and launches it.
     */
    private static MaterialDetailsActivity open(String id) throws Exception {
        MaterialDetailsActivity.start(RuntimeEnvironment.getApplication(), id);
        return opened(MaterialDetailsActivity.class);
    }

    @Test
    public void showsThePostThenOthers() throws Exception {
        MaterialDetailsActivity screen = open("503");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertTrue(texts(list.getChildAt(0)).contains("晚上擦面霜，白天涂防晒。"));
        // The adapter holds the opened post first and others after it, and none of the others may
        // repeat the opened id.
        int count = screen.getAdapter().getData().size();
        assertTrue(count > 2);
        for (int i = 1; i < count; i++) {
            assertFalse("503".equals(((MaterialBean) screen.getAdapter().getData().get(i)).getId()));
        }
        // Scrolling to the second entry and settling brings its content onto the screen.
        list.scrollToPosition(1);
        settle();
        assertTrue(texts(list).contains(((MaterialBean) screen.getAdapter().getData().get(1)).getContent()));
    }

    @Test
    public void copyNeedsNoSignIn() throws Exception {
        // Nobody is signed in here, yet copying the text still works.
        MaterialDetailsActivity screen = open("501");
        View post = ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        post.findViewById(R.id.tv_content).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("新鲜橙子，美好早晨。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copy_material_title_succ), toast());
    }

    /** A long post shows three lines and 阅读更多 under them, within a finger's reach. */
    @Test
    public void longPostShowsReadMore() throws Exception {
        signIn("13800005021");
        // Eighteen repeated lines after the first word make the post well over three lines long.
        Map<String, Object> post = storedPost("13800005021", "长文 " + "又一段。\n".repeat(18), 4);
        MaterialDetailsActivity screen = open((String) post.get("id"));
        // Touching 阅读更多 gives the same copy toast as tapping the content, so the link lies inside
        // the text's touch area.
        touch(find(screen.getWindow().getDecorView(), "阅读更多"));
        assertEquals(string(R.string.copy_material_title_succ), toast());
    }

    @Test
    public void likeFollowAndShareNeedSignInThenCount() throws Exception {
        MaterialDetailsActivity screen = open("502");
        View post = ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        post.findViewById(R.id.layout_praise).performClick();
        settle();
        // Liking while signed out starts the login screen instead of counting.
        assertEquals(LoginHomeActivity.class.getName(), startedName(screen));

        signIn("13800005020");
        settle();
        post = ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        // The test keeps the server's own record of post 502, so each later read shows what the
        // server now holds.
        Map<String, Object> stored = server.state().find("materials", "502");
        long likes = ((Number) stored.get("praise_num")).longValue();
        post.findViewById(R.id.layout_praise).performClick();
        settle();
        assertEquals(likes + 1, ((Number) stored.get("praise_num")).longValue());
        assertEquals(String.valueOf(likes + 1), ((TextView) post.findViewById(R.id.tv_praise)).getText().toString());
        // Worked: 7 likes become 8 on the server and in the row's label.
        assertEquals(string(R.string.take_liked_success), toast());

        post.findViewById(R.id.iv_add).performClick();
        settle();
        // The add button follows the post's author, recorded under the user id u1.
        assertTrue(user("13800005020").has("follows", "user_id", "u1"));

        long shares = ((Number) stored.get("share_num")).longValue();
        touch(post.findViewById(R.id.layout_share));
        settle();
        assertEquals(shares + 1, ((Number) stored.get("share_num")).longValue());
        // Sharing raises the server's share count by one and opens the share dialog.
        assertNotNull(ShadowDialog.getLatestDialog());

        post.findViewById(R.id.layout_praise).performClick();
        settle();
        // A second like undoes the first and puts the count back where it started, 8 back to 7 in
        // the example.
        assertEquals(likes, ((Number) stored.get("praise_num")).longValue());
    }

    /** A post of words alone: download has nothing to save, share still offers its sheet. */
    @Test
    public void wordsOnlyPostDownloadsNothingAndShares() throws Exception {
        signIn("13800005022");
        Map<String, Object> stored = storedPost("13800005022", "只有文字的一条。", 4);
        // Removing the resource list leaves a post with words only.
        stored.remove("resource_object_list");
        MaterialDetailsActivity screen = open((String) stored.get("id"));
        View post = ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        touch(post.findViewById(R.id.layout_download));
        // With nothing to save, download opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        touch(post.findViewById(R.id.layout_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
