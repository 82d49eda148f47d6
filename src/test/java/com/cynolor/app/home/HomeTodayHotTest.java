package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.store.ui.common.search.view.SearchActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.goodsCategory.view.GoodsCategoryActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.HomeTodayHotFragment;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** The home's category pages, in their host HomeTodayHotFragment (which no screen opens). */
public class HomeTodayHotTest extends AppTest {

    /** The page, signed out, with its category tabs, over the home screen, whose activity its first page (the promotion page) asks for. */
    private static HomeTodayHotFragment hosted() throws Exception {
        HomeV5Activity h = launch(HomeV5Activity.class);
        HomeTodayHotFragment f = HomeTodayHotFragment.newInstance();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitUntil(() -> find(f.getView(), "Fresh food") != null);
        return f;
    }

    /** A category page's banner fills its 160dp box; a finger at its middle swipes it and opens the shown banner's goods. */
    @Test
    public void categoryBannerFillsItsBoxAndAnswersAFinger() throws Exception {
        HomeTodayHotFragment f = hosted();
        Activity h = f.getActivity();
        touch(find(f.getView(), "Fresh food"));
        frames(h);
        // the Fresh food page, the one the category pager shows
        View page = currentPage((ViewPager) f.getView().findViewById(R.id.viewpager));
        UltraViewPager banner = page.findViewById(R.id.banner);
        // the shown picture covers the whole 160dp banner
        assertEquals(DensityUtil.dp2px(160), banner.getHeight());
        assertPictureFills(banner);
        // its goods strip: fixed cells with a fixed picture box, side by side on the screen
        RecyclerView strip = ((RecyclerView) page.findViewById(R.id.good_list)).getChildAt(0).findViewById(R.id.good_list);
        View first = strip.getChildAt(0);
        assertEquals(Arrays.asList(3, DensityUtil.dp2px(110), DensityUtil.dp2px(102)),
                Arrays.asList(strip.getChildCount(), first.getWidth(), first.findViewById(R.id.img_good).getHeight()));
        assertEquals(x(first) + first.getWidth(), x(strip.getChildAt(1)));
        // a finger's swipe at its middle, below the strip the pages kept before, turns it on by one
        int shown = banner.getCurrentItem();
        drag(banner, -banner.getWidth() * 2 / 3, 0);
        assertEquals((shown + 1) % 3, banner.getCurrentItem());
        frames(h);
        // a finger's tap there opens the shown banner's goods
        String goods = Arrays.asList("1001", "1003", "1005").get(banner.getCurrentItem());
        touch(banner);
        assertEquals(goods, follow(h, GoodsDetailsActivity.class).getIntent().getStringExtra("BSNL_goods_id"));
    }

    /** A category page's grid shows the category's subcategories; a finger on one opens it, in its parent category. */
    @Test
    public void categoryGridShowsSubcategoriesAndOpensOne() throws Exception {
        Map<String, Object> fresh = server.state().find("categories", "10");
        fresh.put("categories", Arrays.asList(server.state().find("categories", "11")));
        try {
            HomeTodayHotFragment f = hosted();
            Activity h = f.getActivity();
            touch(find(f.getView(), "Fresh food"));
            frames(h);
            RecyclerView grid = currentPage((ViewPager) f.getView().findViewById(R.id.viewpager)).findViewById(R.id.func_list);
            waitUntil(() -> texts(grid).contains("Fruit"));
            touch(find(grid, "Fruit"));
            GoodsCategoryActivity category = follow(h, GoodsCategoryActivity.class);
            assertEquals(Arrays.asList("10", "11"), Arrays.asList(category.getIntent().getStringExtra("BSNL_parent_id"),
                    category.getIntent().getStringExtra("BSNL_id")));
        } finally {
            fresh.remove("categories");
        }
    }

    /** Signed out: the bar above the tabs shows the search hint; a finger on it opens the search, on the messages the login. */
    @Test
    public void searchAndMessagesStandAboveTheTabs() throws Exception {
        HomeTodayHotFragment f = hosted();
        Activity h = f.getActivity();
        View search = f.getView().findViewById(R.id.ll_search), message = f.getView().findViewById(R.id.rl_message);
        int tabs = y(f.getView().findViewById(R.id.tab));
        assertEquals("oranges", ((TextView) f.getView().findViewById(R.id.tv_search_tip)).getText().toString());
        assertTrue(y(search) + search.getHeight() <= tabs && y(message) + message.getHeight() <= tabs && message.getHeight() > 0);
        touch(search);
        assertEquals("oranges", follow(h, SearchActivity.class).getIntent().getStringExtra("BSNL_search_key"));
        touch(message);
        follow(h, LoginHomeActivity.class);
    }

    /** The 精选 page scrolls as one column: its lists as tall as their rows, then the time tabs, each loading its own slot's goods. */
    @Test
    public void promotionPageListsAndTimeSlots() throws Exception {
        HomeTodayHotFragment f = hosted();
        Activity h = f.getActivity();
        ViewPager pager = f.getView().findViewById(R.id.viewpager);
        waitUntil(() -> currentPage(pager) != null);
        View page = currentPage(pager);
        frames(h);
        for (int id : new int[] {R.id.func_list, R.id.ads_list}) {
            RecyclerView list = page.findViewById(id);
            assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
            assertEquals(list.getChildAt(list.getChildCount() - 1).getBottom(), list.getHeight());
        }
        // the time tabs, each with its time and state, the slot 抢购中 picked; its goods listed under them
        TabLayout slots = page.findViewById(R.id.tab);
        assertEquals(Arrays.asList(3, 1), Arrays.asList(slots.getTabCount(), slots.getSelectedTabPosition()));
        assertTrue(texts(slots).contains("20:00") && slots.getTabAt(2).getCustomView().findViewById(R.id.tv_title).getHeight() > 0);
        RecyclerView shops = page.findViewById(R.id.shop_list);
        waitUntil(() -> texts(shops).contains("Fuji apples 3kg"));
        // a finger brings the tabs up and picks the next slot
        drag(page, 0, -400);
        frames(h);
        View next = (View) slots.getTabAt(2).getCustomView().getParent();
        assertTrue(y(next) + next.getHeight() <= h.getWindow().getDecorView().getHeight());
        touch(next);
        waitUntil(() -> texts(shops).contains("Green tea 250g"));
        assertFalse(texts(shops).contains("Fuji apples 3kg"));
    }

    /** Picking the next slot and, before its goods come, the first slot again: the list keeps the first slot's goods. */
    @Test
    public void slotPickedBackKeepsItsGoods() throws Exception {
        HomeTodayHotFragment f = hosted();
        ViewPager pager = f.getView().findViewById(R.id.viewpager);
        waitUntil(() -> currentPage(pager) != null);
        View page = currentPage(pager);
        frames(f.getActivity());
        TabLayout slots = page.findViewById(R.id.tab);
        RecyclerView shops = page.findViewById(R.id.shop_list);
        waitUntil(() -> texts(shops).contains("Fuji apples 3kg"));
        // two taps on the tabs, with no turn of the main thread between them; the next slot's goods then answer
        ((View) slots.getTabAt(2).getCustomView().getParent()).performClick();
        ((View) slots.getTabAt(1).getCustomView().getParent()).performClick();
        assertEquals(1, slots.getSelectedTabPosition());
        Thread.sleep(500);
        settle();
        String shown = texts(shops);
        assertTrue(shown, shown.contains("Fuji apples 3kg") && !shown.contains("Green tea 250g"));
    }

    /** A time slot sent without its state text still gets its tab, marked finished; the slot 抢购中 stays picked. */
    @Test
    public void slotWithoutStateTextShowsAsFinished() throws Exception {
        Map<String, Object> slot = server.state().find("timeLines", "t10", "tag_id");
        Object state = slot.remove("discription");
        try {
            HomeTodayHotFragment f = hosted();
            ViewPager pager = f.getView().findViewById(R.id.viewpager);
            waitUntil(() -> currentPage(pager) != null);
            TabLayout slots = currentPage(pager).findViewById(R.id.tab);
            waitUntil(() -> slots.getTabCount() == 3);
            frames(f.getActivity());
            assertEquals(string(R.string.tab_finish), ((TextView) slots.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());
            assertEquals(1, slots.getSelectedTabPosition());
        } finally {
            slot.put("discription", state);
        }
    }
}
