/*
 * Checks the rebate goods search. The search screen's hint and typed keyword lead into the result
 * screen, where the sort tab, the coupon box and the price filter reorder or narrow the list. The
 * tests read the list through the adapter's item count and the title of the first laid-out row.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.bhs.activity.view.BHSSearchActivity;
import com.cynolor.app.bhs.activity.view.BHSSearchResultActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search rebate goods. */
public class BhsSearchTest extends BhsTest {

    @Test
    public void searchAKeyword() throws Exception {
        signIn("13800008010");
        BHSSearchActivity search = launch(BHSSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        waitUntil(() -> texts(search).contains("Paper towels 24 rolls"));
        assertEquals("Wool scarf", box.getHint().toString());

        box.setText("shoes");
        // The search starts from the keyboard's search action on the box, not from a button, and
        // opens the result screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BHSSearchResultActivity result = follow(search, BHSSearchResultActivity.class);
        waitUntil(() -> texts(result).contains("Running shoes"));
        assertFalse(texts(result).contains("Wool scarf"));
        // The search screen stays behind and still shows the typed keyword.
        assertTrue(texts(search).contains("shoes"));

        // an empty box searches the hint
        box.setText("");
        // With the box empty, the result screen lists the hint's goods, Wool scarf among them.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BHSSearchResultActivity hinted = follow(search, BHSSearchResultActivity.class);
        waitUntil(() -> texts(hinted).contains("Wool scarf"));
    }

    @Test
    public void sortAndFilterResults() throws Exception {
        signIn("13800008011");
        BHSSearchResultActivity result = launch(BHSSearchResultActivity.class);
        waitUntil(() -> texts(result).contains("Wool scarf"));
        // Four goods come back with no filter; the later counts start from this.
        assertEquals(4, count(result));
        SmartTabLayout sub = result.findViewById(R.id.smartlayout_sub);

        // Tab 2 is tapped twice: the first tap puts Dried mango first, and the second flips the
        // order so that Running shoes comes first.
        tap(sub.getTabAt(2));
        settle();
        assertTrue(firstTitle(result).endsWith("Dried mango"));
        tap(sub.getTabAt(2));
        settle();
        assertTrue(firstTitle(result).endsWith("Running shoes"));

        // only goods with a coupon
        tap(result.findViewById(R.id.cb_default));
        // Ticking the coupon box drops the one goods without a coupon, taking the count from 4 to
        // 3.
        settle();
        assertEquals(3, count(result));

        // a price range, and a range whose top is under its bottom
        tap(sub.getTabAt(3));
        settle();
        EditText min = dialogOrPopup(result, R.id.et_min_price);
        EditText max = dialogOrPopup(result, R.id.et_max_price);
        // A minimum of 100 over a maximum of 50 is refused with the price tip toast.
        min.setText("100");
        max.setText("50");
        tap(min.getRootView().findViewById(R.id.tv_confirm));
        assertEquals(result.getString(R.string.str_price_tip), ShadowToast.getTextOfLatestToast());
        // a lone decimal point gets the same tip
        ShadowToast.reset();
        // The toast log was reset first, so this tip comes from the lone "." and not from the
        // earlier range.
        max.setText(".");
        tap(min.getRootView().findViewById(R.id.tv_confirm));
        assertEquals(result.getString(R.string.str_price_tip), ShadowToast.getTextOfLatestToast());
        min.setText("50");
        max.setText("100");
        tap(min.getRootView().findViewById(R.id.tv_confirm));
        settle();
        // The range 50 to 100, with the coupon box still ticked, leaves two goods: the scarf and
        // the snack box.
        assertEquals(2, count(result));
        String shown = texts(result);
        assertTrue(shown, shown.contains("Wool scarf") && shown.contains("Snack gift box"));
    }

    private static int count(BHSSearchResultActivity result) {
        // Counts adapter items, not laid-out rows, so goods scrolled off the screen are counted
        // too.
        return ((RecyclerView) result.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static String firstTitle(BHSSearchResultActivity result) {
        RecyclerView list = result.findViewById(R.id.recyclerview);
        // Reads child 0 of the RecyclerView, which is the first goods only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Looks for the price field in the activity's own view tree first and, when it is not there,
     * in the latest dialog.
     */
    private static EditText dialogOrPopup(BHSSearchResultActivity result, int id) {
        EditText e = result.getWindow().getDecorView().findViewById(id);
        if (e == null) {
            e = dialog().findViewById(id);
        }
        return e;
    }
}
