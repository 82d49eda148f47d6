/*
 * Checks the search result page opened through its router path. Tapping tabs re-sorts the rows,
 * and the test reads each row's number with a regular expression to check the order. A filter tab
 * lets the user pick a platform and a price range, which is checked before the search runs. In
 * pick mode, taps collect goods up to a maximum and the confirm button hands them back as the
 * activity result.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.common.search.view.SearchResultActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Search results, their sorts, the platform and price filter, and picking goods. */
public class SearchResultTest extends HomeAreaTest {

    /**
     * Builds the router call with the three extras the page reads: the keyword, whether picking is
     * on, and the pick limit. Callers pass 0 as the limit when picking is off.
     */
    private static SearchResultActivity results(String keyWord, boolean select, int max) throws Exception {
        return open(SearchResultActivity.class, c -> ARouter.getInstance().build("/bixuan/bx_search_result")
                .withString("keyWord", keyWord).withBoolean("isSelect", select).withInt("maxSelect", max).navigation(c));
    }

    /** The member price that a row shows on its own, as "29.90". */
    private static final String VIP_PRICE = "(?:^|\\s)(\\d+\\.\\d\\d)(?:\\s|$)";

    /** The number each row shows in the pattern (its sales, its price...), top to bottom; 0 when it shows none. */
    private static List<Double> shown(RecyclerView list, String pattern) throws Exception {
        List<Double> out = new ArrayList<>();
        for (String row : rows(list)) {
            // The pattern is searched in each row's text, and group 1 of the first match is parsed
            // as a double. For example, a row reading "1200 sold" with "(\\d+) sold" gives 1200.0.
            // A row with no match gives 0, which still takes part in the order check.
            Matcher m = Pattern.compile(pattern).matcher(row);
            out.add(m.find() ? Double.parseDouble(m.group(1)) : 0);
        }
        return out;
    }

    /**
     * Sorts a copy in the requested direction and requires it to equal the original. Equal
     * neighbours therefore pass, and any out-of-order pair fails with both lists in the message.
     */
    private static void assertSorted(List<Double> values, boolean ascending) {
        List<Double> sorted = new ArrayList<>(values);
        sorted.sort(ascending ? Comparator.naturalOrder() : Comparator.reverseOrder());
        assertEquals(sorted, values);
    }

    private static void tapTab(SearchResultActivity page, int tab) throws Exception {
        ((SmartTabLayout) page.findViewById(R.id.smartlayout)).getTabAt(tab).performClick();
        // Runs pending work so that the rows read next reflect the order chosen by the tab.
        settle();
    }

    @Test
    public void resultsSortBySalesAndByPriceBothWays() throws Exception {
        SearchResultActivity page = results("a", false, 0);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        String all = String.join("\n", rows(list));
        assertTrue(all, all.contains("Navel oranges 5kg") && all.contains("Glass storage jars") && !all.contains("Sun screen"));

        tapTab(page, 1);
        assertSorted(shown(list, "(\\d+) sold"), false);
        tapTab(page, 2);
        List<Double> prices = shown(list, VIP_PRICE);
        assertSorted(prices, false);
        // 139.0 is the highest member price among the served results, so a descending sort must
        // put it first.
        assertEquals(139.0, prices.get(0), 0);
        // Tapping the price tab a second time reverses its direction, from high-to-low to
        // low-to-high.
        tapTab(page, 2);
        assertSorted(shown(list, VIP_PRICE), true);
    }

    @Test
    public void filterRefusesAnUpsideDownPriceRangeThenSearchesTheChosenPlatform() throws Exception {
        SearchResultActivity page = results("a", false, 0);
        tapTab(page, 4);
        RecyclerView platforms = page.findViewById(R.id.rec_type);
        assertEquals(List.of("碧选", "淘宝", "京东", "拼多多"), rows(platforms));
        // Picking the second platform must reveal the price range fields.
        tapItem(platforms, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_price).getVisibility());
        EditText min = page.findViewById(R.id.et_min_price);
        EditText max = page.findViewById(R.id.et_max_price);
        // A minimum above the maximum (50 over 20) must be refused with the price tip toast.
        // Raising the maximum to 100 then lets the same submit button search, and the search must
        // return two goods.
        min.setText("50");
        max.setText("20");
        page.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals(page.getString(R.string.str_price_tip), ShadowToast.getTextOfLatestToast());

        max.setText("100");
        page.findViewById(R.id.btn_submit).performClick();
        settle();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        List<String> found = rows(list);
        assertEquals(found.toString(), 2, found.size());
        assertTrue(found.get(0).contains("Wool scarf") && found.get(1).contains("Snack gift box"));
        tapItem(list, 0);
        Intent detail = next(page);
        assertEquals(BHSGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selectModeStopsAtTheMaximumAndReturnsThePicked() throws Exception {
        SearchResultActivity page = results("a", true, 2);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_bottom).getVisibility());
        // The confirm button starts disabled while nothing is picked. With a maximum of 2, the
        // third tap must be refused with the limit toast, and the count must stay at 2.
        assertFalse(page.findViewById(R.id.tv_select).isEnabled());
        tapItem(list, 0);
        tapItem(list, 1);
        tapItem(list, 2);
        assertEquals(page.getString(R.string.max_goods_select, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.chosen_goods_count, 2), texts(page.findViewById(R.id.tv_select_count)));

        page.findViewById(R.id.tv_select).performClick();
        assertTrue(page.isFinishing());
        // Result code 2 with the list under EXTRAS_SELECT is the same pair that SearchTest feeds
        // back to the search screen.
        assertEquals(2, shadowOf(page).getResultCode());
        List<Goods> picked = (List<Goods>) shadowOf(page).getResultIntent().getSerializableExtra(SearchResultActivity.EXTRAS_SELECT);
        assertEquals(2, picked.size());
    }
}
