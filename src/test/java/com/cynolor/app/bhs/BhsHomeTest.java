/*
 * Tests the rebate deals tab of HomeV5Activity (bottom tab 2) and where its parts lead. These are
 * the hot sale, category grids, icons, ad row and banners, plus the zero-buy ad dialog, the
 * copied-text search tip and the welfare banner jump. Most tests open the tab through openDeals,
 * tap or touch a view, and check the next started activity's class and extras. Banner pictures are
 * matched by comparing the top-left pixel of the shown bitmap with the same pixel of the image the
 * server serves.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.dialog.bhs.SearchTipDialog;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.activity.view.BHSGoodsLabelActivity;
import com.cynolor.app.bhs.activity.view.BHSSearchResultActivity;
import com.cynolor.app.bhs.activity.view.BHSZeroBuyActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** The rebate deals home, the "Deals" tab of home. */
public class BhsHomeTest extends BhsTest {

    /**
     * This selects bottom tab index 2 and waits 300 ms so the deals page can attach before callers
     * look for its views.
     */
    private HomeV5Activity openDeals() throws Exception {
        HomeV5Activity home = launch(HomeV5Activity.class);
        TabLayout tabs = home.findViewById(R.id.tab_bottom);
        tabs.getTabAt(2).select();
        later(300);
        return home;
    }

    @Test
    public void browseDealsAndOpenAGoods() throws Exception {
        signIn("13800008001");
        HomeV5Activity home = openDeals();
        waitUntil(() -> texts(home).contains("Wool scarf"));
        String shown = texts(home);
        // icons, hot sale and the category tabs with their goods
        assertTrue(shown, shown.contains("0元购") && home.findViewById(R.id.layout_super).isShown() && shown.contains("服饰") && shown.contains("零食"));
        assertTrue(shown, shown.contains("TMALL Wool scarf") && shown.contains(home.getString(R.string.coupon_yuan, "5")));
        // the banner's picture fills the banner
        assertPictureFills(home.findViewById(R.id.banner));

        // a hot-sale goods counts a share, then opens
        RecyclerView hot = home.findViewById(R.id.rv_hot_sale);
        // Hot-sale child 1 is goods t2. Tapping it records a bhsShares entry for this user before
        // the details screen opens.
        tap(hot.getChildAt(1));
        settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BHSGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t2", next.getStringExtra(BHSGoodsDetailsActivity.ID));
        String uid = user("13800008001").id;
        assertTrue(server.state().kind("bhsShares").stream().anyMatch(r -> "t2".equals(r.get("hotGoodId")) && uid.equals(r.get("userId"))));

        // a goods of the first category tab ("Women": scarf and shoes)
        ViewPager pages = home.findViewById(R.id.view_pager);
        // Child 1 in the first category page's grid is the shoes, goods t3 on ALI.
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.recyclerview);
        tap(grid.getChildAt(1));
        next = shadowOf(home).getNextStartedActivity();
        assertEquals("t3", next.getStringExtra(BHSGoodsDetailsActivity.ID));
        assertEquals("ALI", next.getStringExtra(BHSGoodsDetailsActivity.PLATFORM));

        // the zero-buy icon
        RecyclerView icons = home.findViewById(R.id.rec_classify);
        // The third icon (index 2) in rec_classify is the zero-buy entry.
        tap(icons.getChildAt(2));
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(BHSZeroBuyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The ad centre's row has a slot for each of its banners; a banner opens its goods. */
    @Test
    public void adCentreBannerOpensItsGoods() throws Exception {
        signIn("13800008004");
        HomeV5Activity home = openDeals();
        RecyclerView ads = home.findViewById(R.id.rec_ad);
        waitUntil(() -> ads.getChildCount() > 0);
        // The first ad row's iv_2 slot holds the banner that opens goods t3.
        tap(ads.getChildAt(0).findViewById(R.id.iv_2));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BHSGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t3", next.getStringExtra(BHSGoodsDetailsActivity.ID));
    }

    /** A platform icon opens that platform's page: its category tabs, their goods and its banner. */
    @Test
    public void platformIconOpensItsLabelPage() throws Exception {
        signIn("13800008006");
        HomeV5Activity home = openDeals();
        RecyclerView icons = home.findViewById(R.id.rec_classify);
        waitUntil(() -> icons.getChildCount() > 2);
        // the first tap closes the search guide laid over the page
        touch(icons);
        // Row i of each array belongs to icon i. platforms holds the texts its page must show, and
        // pictures holds the names of its banner images in order, so their count sets the banner
        // counter.
        String[][] platforms = {{"淘宝", "精选", "Women", "Food", "Wool scarf"}, {"京东", "Digital", "Bluetooth earphones"}};
        // each page's own banners (the pictures the stand-in's banners of its position show)
        String[][] pictures = {{"bb-ali1", "bb-ali2"}, {"bb-jd1", "bb-jd2", "bb-jd3"}};
        for (int i = 0; i < platforms.length; i++) {
            touch(icons.getChildAt(i));
            BHSGoodsLabelActivity page = follow(home, BHSGoodsLabelActivity.class);
            UltraViewPager banner = page.findViewById(R.id.banner);
            RecyclerView goods = ((ViewPager) page.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recyclerview);
            waitUntil(() -> goods.getChildCount() > 0);
            String shown = texts(page);
            for (String text : platforms[i]) {
                assertTrue(shown, shown.contains(text));
            }
            int count = pictures[i].length;
            TextView number = page.findViewById(R.id.tv_banner_num);
            // The counter starts at "1/N", where N is that page's banner count; the JD page, for
            // example, shows "1/3".
            assertEquals("1/" + count, number.getText().toString());
            assertTrue(banner.isShown());
            assertEquals(DensityUtil.dp2px(160), banner.getHeight());
            assertTrue(goods.getHeight() > 0 && goods.getChildAt(0).isShown());
            // the banner above the tabs, its number over its lower right corner
            assertEquals(y(page.findViewById(R.id.smartlayout)), y(banner) + banner.getHeight());
            assertEquals(Arrays.asList(x(banner) + banner.getWidth(), y(banner) + banner.getHeight()),
                    Arrays.asList(x(number) + number.getWidth(), y(number) + number.getHeight()));
            // its first picture; a finger's swipe shows the second, filling the banner, and its number
            assertEquals(colourAt(pictures[i][0]), shownColour(banner));
            // A leftward drag of two thirds of the width moves to the next banner. frames then
            // runs the animation so that the counter and the picture have changed before they are
            // read.
            drag(banner, -banner.getWidth() * 2 / 3, 0);
            frames(page);
            assertEquals("2/" + count, number.getText().toString());
            assertEquals(colourAt(pictures[i][1]), shownColour(banner));
            assertPictureFills(banner);
        }
    }

    /** The colour of the stand-in's picture of that name. */
    private static int colourAt(String name) throws Exception {
        // This fetches the named PNG from the server and returns its top-left pixel, which is
        // compared with the same pixel of the shown bitmap.
        try (InputStream in = new URL(server.url() + "img/" + name + ".png").openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private static int shownColour(UltraViewPager banner) throws Exception {
        // The cast expects the banner's image view to hold a RoundedBitmapDrawable; any other
        // drawable throws ClassCastException.
        return ((RoundedBitmapDrawable) shownPicture(banner).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void zeroBuyAdOnTheDealsTab() throws Exception {
        signIn("13800008002");
        HomeV5Activity home = openDeals();
        later(500);
        // The zero-buy ad dialog appears a while after the tab opens, so the test waits for it to
        // show before tapping its picture.
        waitUntil(() -> dialog() != null && dialog().isShowing());
        tap(dialog().findViewById(R.id.iv_ad));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BHSZeroBuyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A copied term is offered as a search when the deals tab shows or comes back. */
    @Test
    public void aCopiedTermIsOfferedAsASearch() throws Exception {
        signIn("13800008005");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the activity is built, so it can be read when the deals
        // tab appears.
        clip.setPrimaryClip(ClipData.newPlainText(null, "Wool scarf"));
        ActivityController<HomeV5Activity> c = Robolectric.buildActivity(HomeV5Activity.class).setup();
        settle();
        ((TabLayout) c.get().findViewById(R.id.tab_bottom)).getTabAt(2).select();
        later(1000);
        Dialog tip = tip();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("Wool scarf"));
        // The name, search button and close icon must each be centred in the tip.
        assertCentred(tip, R.id.tv_name, R.id.tv_search, R.id.iv_close);
        touch(tip.findViewById(R.id.iv_close));
        assertFalse(tip.isShowing());

        clip.setPrimaryClip(ClipData.newPlainText(null, "shoes"));
        // Pausing and resuming makes the screen read the clipboard again, and it offers the new
        // term "shoes".
        c.pause().resume();
        later(1000);
        touch(tip().findViewById(R.id.tv_search));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BHSSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shoes", next.getStringExtra(BHSSearchResultActivity.KEYWORD));
    }

    private static Dialog tip() {
        // This returns the first shown SearchTipDialog; if none is showing, it fails with an
        // AssertionError.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SearchTipDialog && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no search tip");
    }

    @Test
    public void welfareBannerOpensTheDealsTab() throws Exception {
        signIn("13800008003");
        org.robolectric.android.controller.ActivityController<HomeV5Activity> c =
                org.robolectric.Robolectric.buildActivity(HomeV5Activity.class).setup();
        settle();
        // A Goods with type 12 makes bannerJump start HomeV5Activity. Passing that intent through
        // newIntent to the running instance should select the deals tab (index 2).
        com.cynolor.app.store.entity.resp.goods.Goods banner = new com.cynolor.app.store.entity.resp.goods.Goods();
        banner.type = 12;
        com.cynolor.app.store.entity.Banner.bannerJump(c.get(), banner, "home", "banner");
        Intent jump = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeV5Activity.class.getName(), jump.getComponent().getClassName());
        c.newIntent(jump);
        later(300);
        TabLayout tabs = c.get().findViewById(R.id.tab_bottom);
        assertEquals(2, tabs.getSelectedTabPosition());
        waitUntil(() -> c.get().findViewById(R.id.layout_super).isShown());
    }
}
