/*
 * Walks the category picker from the home entry into a sub-category's goods screen. The picker
 * lists top-level categories in rv_classify and, in each section row, a nested list of
 * sub-categories. Tapping one opens the goods screen with parent id, id and parent title as
 * extras. There the goods order is checked under the sort tabs, and a goods row opens its detail.
 * A second test opens the goods screen from the title bar with no category list.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.goodsCategory.view.GoodsCategoryActivity;
import com.cynolor.app.store.ui.siftingSort.view.SiftingSortActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The two-level category picker, and a sub-category's goods with their sorts. */
public class CategoryTreeTest extends HomeAreaTest {

    /**
     * Keeps each row's text up to its second space, so a row like "Fuji apples 12.00" gives "Fuji
     * apples"; a row with fewer than two spaces makes substring throw.
     */
    private static List<String> titles(RecyclerView list) throws Exception {
        List<String> out = new ArrayList<>();
        for (String row : rows(list)) {
            out.add(row.substring(0, row.indexOf(' ', row.indexOf(' ') + 1)));
        }
        return out;
    }

    @Test
    public void subCategoryOpensItsGoodsWhichSortBySalesAndPrice() throws Exception {
        SiftingSortActivity picker = open(SiftingSortActivity.class, c -> SiftingSortActivity.start(c, "home"));
        assertEquals(Arrays.asList("Fresh food", "Home", "Beauty"), rows(picker.findViewById(R.id.rv_classify)));
        RecyclerView sections = picker.findViewById(R.id.rv_goods);
        View fresh = row(sections, 0);
        assertTrue(texts(fresh), texts(fresh).contains("Fruit"));
        assertTrue(texts(row(sections, 1)).contains("Kitchen"));

        // Fruit is the first sub-category inside the Fresh food section's own nested list.
        tapItem(fresh.findViewById(R.id.rv_goods), 0);
        Intent opened = next(picker);
        assertEquals(GoodsCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10", opened.getStringExtra("BSNL_parent_id"));
        assertEquals("11", opened.getStringExtra("BSNL_id"));
        assertEquals("Fresh food", opened.getStringExtra("BSNL_title"));

        GoodsCategoryActivity fruit = start(GoodsCategoryActivity.class, opened).get();
        SmartTabLayout categories = fruit.findViewById(R.id.tab);
        assertEquals("Fruit", texts(categories.getTabAt(1)));
        RecyclerView goods = fruit.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Green tea", "Fuji apples", "Navel oranges"), titles(goods));

        SmartTabLayout sorts = fruit.findViewById(R.id.smartlayout);
        // Sort tab 1 keeps the loaded order; tab 3 tapped once gives one order and tapped again
        // gives the exact reverse, so a repeat tap flips its direction.
        sorts.getTabAt(1).performClick();
        settle();
        assertEquals(Arrays.asList("Green tea", "Fuji apples", "Navel oranges"), titles(goods));
        sorts.getTabAt(3).performClick();
        settle();
        assertEquals(Arrays.asList("Fuji apples", "Navel oranges", "Green tea"), titles(goods));
        sorts.getTabAt(3).performClick();
        settle();
        assertEquals(Arrays.asList("Green tea", "Navel oranges", "Fuji apples"), titles(goods));

        // After the last sort, row 1 is Navel oranges, whose detail carries goods id 1001.
        tapItem(goods, 1);
        Intent detail = next(fruit);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("BSNL_goods_id"));
    }

    @Test
    public void titleBarOpensTheGoodsScreenWithoutACategoryWhichStaysEmpty() throws Exception {
        SiftingSortActivity picker = open(SiftingSortActivity.class, c -> SiftingSortActivity.start(c, "home"));
        View header = picker.findViewById(R.id.layout_title);
        assertEquals("Fresh food", texts(header));
        touch(header);
        Intent opened = next(picker);
        assertEquals(GoodsCategoryActivity.class.getName(), opened.getComponent().getClassName());
        // Opened from the title bar, the goods screen gets no BSNL_category_list, so it shows no
        // goods and no tab texts.
        assertNull(opened.getSerializableExtra("BSNL_category_list"));

        GoodsCategoryActivity bare = start(GoodsCategoryActivity.class, opened).get();
        assertEquals(0, ((RecyclerView) bare.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("", texts(bare.findViewById(R.id.tab)));
    }
}
