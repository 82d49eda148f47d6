package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.cynolor.app.AppTest;
import com.cynolor.app.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.HomeTodayHotFragment;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;

import java.util.Arrays;

/** The home's category pages, in their host HomeTodayHotFragment (which no screen opens). */
public class HomeTodayHotTest extends AppTest {

    /** A category page's banner fills its 160dp box; a finger at its middle swipes it and opens the shown banner's goods. */
    @Test
    public void categoryBannerFillsItsBoxAndAnswersAFinger() throws Exception {
        // over the home screen, whose activity its first page (the promotion page) asks for
        HomeV5Activity h = launch(HomeV5Activity.class);
        HomeTodayHotFragment f = HomeTodayHotFragment.newInstance();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitUntil(() -> find(f.getView(), "Fresh food") != null);
        touch(find(f.getView(), "Fresh food"));
        frames(h);
        // the Fresh food page, the one the category pager shows
        UltraViewPager banner = currentPage((ViewPager) f.getView().findViewById(R.id.viewpager)).findViewById(R.id.banner);
        // the shown picture covers the whole 160dp banner
        assertEquals(DensityUtil.dp2px(160), banner.getHeight());
        assertPictureFills(banner);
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
}
