/*
 * Switches the home screen to its second bottom tab and checks that tab's category list against
 * the goods grid beside it. It then checks that a category tap swaps the grid, that a goods opens
 * its detail, and that the search bar passes its own text as the search key.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.common.search.view.SearchActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The Classify tab, its categories beside their goods, and its search bar. */
public class ClassifyTest extends HomeAreaTest {

    /**
     * Drops a leading number and an optional 钻石价¥ price, then keeps at most the first words words.
     * With 2, "3.50 钻石价¥3.00 Navel oranges 1kg" gives "Navel oranges", and a shorter row is kept
     * whole.
     */
    private static List<String> firstWords(RecyclerView list, int words) throws Exception {
        List<String> out = rows(list);
        for (int i = 0; i < out.size(); i++) {
            String[] w = out.get(i).replaceFirst("^[\\d.]+ (钻石价¥[\\d.]+ )?", "").split(" ");
            out.set(i, String.join(" ", Arrays.copyOf(w, Math.min(words, w.length))));
        }
        return out;
    }

    @Test
    public void categoriesSwitchTheGoodsGridAndGoodsOpen() throws Exception {
        HomeV5Activity home = open(HomeV5Activity.class, c -> HomeV5Activity.start(c, null, false, null, null));
        // The second tab's custom view sits inside the tab view, and clicking that parent switches
        // the page as a finger on the tab would.
        TabLayout tabs = home.findViewById(R.id.tab_bottom);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        settle();
        View page = home.mFragmentList.get(1).getView();
        RecyclerView categories = page.findViewById(R.id.rv_classify);
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        assertEquals(Arrays.asList("Fresh food", "Home", "Beauty"), rows(categories));
        assertEquals(Arrays.asList("Navel oranges", "Fuji apples", "Green tea"), firstWords(goods, 2));

        tapItem(categories, 1);
        // Category 1, Home, swaps the grid in place; the same RecyclerView now holds its goods.
        assertEquals(Arrays.asList("Cast iron", "Bamboo cutting", "Glass storage"), firstWords(goods, 2));
        tapItem(goods, 0);
        Intent detail = next(home);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("BSNL_goods_id"));

        page.findViewById(R.id.tv_search).performClick();
        Intent search = next(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(((android.widget.TextView) page.findViewById(R.id.tv_search)).getText().toString(),
                search.getStringExtra("BSNL_search_key"));
    }
}
