/*
 * Tests for searching materials. open() reaches the feed's search page through its search icon,
 * and search() types a word and fires the keyboard's search action. Results are checked in the
 * shown text, and the search history in the signed-in user's materialSearch list. Two further
 * tests open the business college's search page, which has the same simple class name in another
 * package and is therefore written out in full, and the find tab's fragment.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.tabFind.HomeFindFragment;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialActivity;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Searching the material feed, as its search button opens it; the business college's search and the find tab. */
public class MaterialSearchTest extends CommunityTest {

    private static MaterialSearchActivity open() throws Exception {
        MaterialActivity feed = route("/bixuan/material", null, MaterialActivity.class);
        feed.findViewById(R.id.iv_search).performClick();
        // follow returns the activity that the click on the feed started.
        return follow(feed, MaterialSearchActivity.class);
    }

    private static void search(Activity screen, String word) throws Exception {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key without
        // needing a real keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void searchShowsMatchesAndKeepsHistory() throws Exception {
        signIn("13800005010");
        MaterialSearchActivity screen = open();
        assertTrue(texts(screen).contains("oranges"));

        search(screen, "绿茶");
        assertTrue(texts(screen).contains("午饭后来一杯绿茶。"));
        // A post that does not match the word must not be listed.
        assertFalse(texts(screen).contains("受热均匀，容易清洗。"));

        screen.findViewById(R.id.iv_clear).performClick();
        settle();
        // Clearing the box brings back the history, which now holds the searched word, and the
        // server stores exactly one entry for it.
        assertTrue(texts(screen).contains("绿茶"));
        assertEquals(1, user("13800005010").list("materialSearch").size());
    }

    @Test
    public void emptySearchIsRefusedAndHistoryCanBeDeleted() throws Exception {
        signIn("13800005011");
        MaterialSearchActivity screen = open();
        search(screen, "");
        // An empty word is refused with a toast and nothing is searched.
        assertEquals("搜索不能为空", toast());

        search(screen, "pan");
        screen.findViewById(R.id.iv_clear).performClick();
        settle();
        screen.findViewById(R.id.iv_history_delete).performClick();
        // Deleting asks for confirmation; btn_submit in the latest dialog confirms it, after which
        // the server's list is empty and the history section is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(user("13800005011").list("materialSearch").isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_history).getVisibility());
    }

    /** The business college's material search lists the posts that match the word. */
    @Test
    public void businessCollegeSearchListsMatches() throws Exception {
        signIn("13800005012");
        // The business college's search page is started from a bare host activity with two id
        // arguments, then picked up with opened.
        com.cynolor.app.store.ui.tabFind.view.MaterialSearchActivity.startSelf(Robolectric.buildActivity(Activity.class).setup().get(), "2", "21");
        Activity screen = opened(com.cynolor.app.store.ui.tabFind.view.MaterialSearchActivity.class);
        search(screen, "绿茶");
        assertTrue(texts(screen).contains("午饭后来一杯绿茶。"));
    }

    /** The find tab opens on its business college page, which tabs the college's divisions. */
    @Test
    public void findTabShowsTheBusinessCollege() throws Exception {
        signIn("13800005013");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFindFragment()).commitNow();
        // Waits for one of the college's divisions before checking that the page's 商学院 heading is
        // shown.
        waitForText(() -> host.getWindow().getDecorView(), "新手入门");
        assertTrue(texts(host).contains("商学院"));
    }
}
