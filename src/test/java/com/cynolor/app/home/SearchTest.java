/*
 * Exercises the search screen. When it is opened with a hint, the hint and the hot words show at
 * once. Typing is followed by a delay before suggestions appear. An empty box searches the hint,
 * and each search goes to the front of a ten-entry history that can be cleared. The submit helper
 * fires the search key and returns the keyword handed to the result page, which must be started
 * for a result with request code 1. In pick mode, the screen passes its limit on and relays the
 * result page's picked goods back to its own caller.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.common.search.view.SearchActivity;
import com.cynolor.app.store.ui.common.search.view.SearchResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search box with its hint, hot words, suggestions and history. */
public class SearchTest extends HomeAreaTest {

    private static SearchActivity openSearch() throws Exception {
        return open(SearchActivity.class, c -> ArouterUtils.goToSearch(c, "Search goods"));
    }

    /** Presses the keyboard's search key; returns the keyword the result page was asked for. */
    private static String submit(SearchActivity search, String typed) throws Exception {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(typed);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        // These two checks live inside the helper, so every test that submits also checks that the
        // result page was started for a result with code 1.
        assertEquals(SearchResultActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.requestCode);
        return asked.intent.getStringExtra("keyWord");
    }

    @Test
    public void hotWordsAndSuggestionsShowAndAnEmptyBoxSearchesTheHint() throws Exception {
        SearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("Search goods", box.getHint().toString());
        assertEquals(Arrays.asList("oranges", "pan", "face cream", "tea"), rows(search.findViewById(R.id.fl_recommend)));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());

        box.setText("app");
        // Advances the main looper by 600 ms so that work the screen posts with a delay after
        // typing can run. Suggestions are read only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        RecyclerView suggestions = search.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(Arrays.asList("Fuji apples 3kg"), rows(suggestions));

        // An empty box submits the hint text. That hint, and not an empty string, is what lands in
        // the history.
        assertEquals("Search goods", submit(search, ""));
        assertEquals(Arrays.asList("Search goods"), rows(search.findViewById(R.id.fl_history)));

        // Tapping hot word 1 ("pan") searches it without using the submit helper. The new word
        // must go in front of the earlier history entry.
        tapItem(search.findViewById(R.id.fl_recommend), 1);
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals("pan", asked.getStringExtra("keyWord"));
        assertEquals(Arrays.asList("pan", "Search goods"), rows(search.findViewById(R.id.fl_history)));
    }

    @Test
    public void anEmptyBoxWithNoHintSearchesNothing() throws Exception {
        // Opened with the plain intent, which carries no hint. With neither text nor hint, the
        // search key must start nothing and add no history.
        SearchActivity search = open(SearchActivity.class, c -> c.startActivity(SearchActivity.getIntent(c)));
        EditText box = search.findViewById(R.id.et_search);
        assertNull(box.getHint());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNull(shadowOf(search).getNextStartedActivityForResult());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void historyKeepsTheTenNewestOnceEachAndDeleteEmptiesIt() throws Exception {
        ActivityController<SearchActivity> controller = start(SearchActivity.class,
                opened(c -> ArouterUtils.goToSearch(c, "Search goods")));
        SearchActivity search = controller.get();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            assertEquals("word" + i, submit(search, "word" + i));
            expected.add(0, "word" + i);
        }
        // Eleven searches were each inserted at the front of the expected list. Removing index 10
        // drops word1, the oldest, which leaves word11 down to word2 as the ten entries kept.
        expected.remove(10);
        assertEquals(expected, rows(search.findViewById(R.id.fl_history)));
        // Searching word5 again must move it to the front instead of adding a duplicate, so the
        // history stays at ten entries.
        submit(search, "word5");
        expected.remove("word5");
        expected.add(0, "word5");
        assertEquals(expected, rows(search.findViewById(R.id.fl_history)));

        search.findViewById(R.id.iv_delete).performClick();
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // Pausing and resuming, and then opening a fresh screen, checks that the cleared history
        // stays hidden in both. This shows the clear reached more than the views on screen.
        controller.pause().resume();
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        SearchActivity again = openSearch();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickModePassesTheLimitOnAndHandsThePickedGoodsBack() throws Exception {
        // The intent SearchActivity.startSelect builds for a screen picking goods.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("BSNL_select_key", true).putExtra("BSNL_select_max", 3);
        SearchActivity search = start(SearchActivity.class, pick).get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("pan");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        // The pick flag and the limit of 3 must be forwarded under the extra names the result page
        // reads. SearchResultTest opens the page with those same names.
        assertTrue(asked.getBooleanExtra("isSelect", false));
        assertEquals(3, asked.getIntExtra("maxSelect", 0));

        ArrayList<Goods> picked = new ArrayList<>();
        picked.add(new Goods());
        Bundle chosen = new Bundle();
        chosen.putSerializable(SearchResultActivity.EXTRAS_SELECT, picked);
        // Feeding back result code 2 with one goods item must make the search screen finish with
        // the same code. It must also put the list under the key "select".
        shadowOf(search).receiveResult(asked, 2, new Intent().putExtras(chosen));
        assertTrue(search.isFinishing());
        assertEquals(2, shadowOf(search).getResultCode());
        assertEquals(1, ((List<Goods>) shadowOf(search).getResultIntent().getSerializableExtra("select")).size());
    }
}
