/*
 * Drives the live search screen. A helper types a term and fires the keyboard's search action, and
 * the tests check the results, following an anchor from its row, and the search history that
 * BsnlCacheSDK keeps under one key. Each test signs in a different user, so follow records of one
 * test don't show in another.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.search.LiveSearchActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Searching rounds and anchors, following from the results, the search history. */
public class LiveSearchTest extends LiveTest {

    /**
     * One pump follows the search action. Results may need longer, so callers check with
     * assertShows or waitFor, which keep pumping.
     */
    private static void search(LiveSearchActivity a, String term) throws Exception {
        EditText input = a.findViewById(R.id.et_search);
        input.setText(term);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pump();
    }

    @Test
    public void searchShowsAnchorsAndRoundsAndFollows() throws Exception {
        signIn("13800007020");
        LiveSearchActivity.start(host());
        LiveSearchActivity a = opened(LiveSearchActivity.class);
        View page = a.getWindow().getDecorView();
        search(a, "Cara");
        // Searching "Cara" lists the anchors section and that anchor's round, and leaves out a
        // round that does not match.
        assertShows(page, "相关主播");
        assertShows(page, "Fruit tasting live");
        assertFalse(texts(page).contains("Kitchen tools show"));

        // The anchor row is the list row that carries the follower-count label.
        View anchorRow = rowOf(page, "粉丝数：");
        TextView follow = anchorRow.findViewById(R.id.tv_follow);
        follow.performClick();
        waitFor(() -> user("13800007020").has("anchorFollows", "anchorId", "301"));
        // After the follow is stored on the server, the button turns to the cancel_attention text.
        waitFor(() -> a.getString(R.string.cancel_attention).equals(follow.getText().toString()));

        anchorRow.performClick();
        assertEquals(AnchorInfoActivity.class.getName(), nextStarted());
    }

    @Test
    public void historyKeepsTheTenNewestFirst() throws Exception {
        signIn("13800007021");
        LiveSearchActivity.start(host());
        LiveSearchActivity a = opened(LiveSearchActivity.class);
        // Eleven searches, newest first and capped at 10, push term1 out. Repeating term5 moves it
        // to the front instead of adding it twice. The result is term5, term11, term10, term9,
        // term8, term7, term6, term4, term3, term2.
        for (int i = 1; i <= 11; i++) {
            search(a, "term" + i);
        }
        search(a, "term5");
        List<String> history = BsnlCacheSDK.getSearchHistory("tag_cachesearch_list_live");
        assertEquals(10, history.size());
        assertEquals("term5", history.get(0));
        assertEquals("term11", history.get(1));
        assertTrue(!history.contains("term1") && history.contains("term2"));

        // Clicking tv_search brings up the history panel flHistory.
        a.findViewById(R.id.tv_search).performClick();
        pump();
        assertShows(a.findViewById(R.id.flHistory), "term11");
    }

    @Test
    public void anEmptySearchKeepsTheHistory() throws Exception {
        signIn("13800007022");
        LiveSearchActivity.start(host());
        LiveSearchActivity a = opened(LiveSearchActivity.class);
        search(a, "Cara");
        a.findViewById(R.id.tv_search).performClick();
        pump();
        // Searching with an empty term leaves the stored history as it was, with only "Cara".
        search(a, "");
        assertEquals(Collections.singletonList("Cara"), BsnlCacheSDK.getSearchHistory("tag_cachesearch_list_live"));
        assertShows(a.findViewById(R.id.flHistory), "Cara");
    }
}
