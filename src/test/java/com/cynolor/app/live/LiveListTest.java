/*
 * Tests for the live tab opened with ArouterUtils.goToLive. The checks cover the header, the rows
 * and anchor avatars starting the player or the anchor page with the right extras, the banner's
 * cover and advert pages, and the category, followed and history pages inside the inner pager. The
 * last test swaps the app config's router so the tab opens a web page, and restores the config in
 * a finally block so later tests see the default route.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.live.ui.LiveActivity;
import com.cynolor.app.live.ui.list.LiveListFragment;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The live tab lists live, upcoming and ended rounds by category, followed anchors and history. */
public class LiveListTest extends LiveTest {

    @Test
    public void liveTabListsRoundsAndOpensThem() throws Exception {
        signIn("13800007001");
        ArouterUtils.goToLive(host());
        LiveActivity live = opened(LiveActivity.class);
        View page = live.getWindow().getDecorView();
        // the 官方直播 header: its anchor is live, so a finger on it opens that room
        waitFor(() -> findText(page, "官方直播") != null);
        settled(findText(page, "官方直播"));
        touch(findText(page, "官方直播"));
        pump();
        // nextStartedOf is given the expected activity class, and the round id comes from the
        // intent it returns.
        assertEquals("701", nextStartedOf(PlayLiveActivity.class).getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));

        assertShows(page, "Kitchen tools show");
        assertShows(page, "Skin care Q&A");

        tapRow(page, "Fruit tasting live");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("701", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));
        // The live status extra is passed through too: 3 for round 701 here and 5 for round 703
        // below, with 0 meaning the extra is missing.
        assertEquals(3, play.getIntExtra(PlayLiveActivity.EXTRA_LIVE_STATUS, 0));

        tapRow(page, "Skin care Q&A");
        play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("703", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));
        assertEquals(5, play.getIntExtra(PlayLiveActivity.EXTRA_LIVE_STATUS, 0));

        // The avatar inside a row opens the anchor page, not the player; the anchor id is passed
        // under the literal key "BSNL_ANCHOR_ID".
        rowOf(page, "Skin care Q&A").findViewById(R.id.iv_head).performClick();
        Intent anchor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("303", anchor.getStringExtra("BSNL_ANCHOR_ID"));
    }

    /** The 全部 list's banner shows its round's cover, and a finger on it opens that round; its advert page shows the advert's picture, and a finger on it opens the advert's goods. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void bannerShowsItsCoverAndOpensItsRound() throws Exception {
        signIn("13800007003");
        ArouterUtils.goToLive(host());
        View page = opened(LiveActivity.class).getWindow().getDecorView();
        waitFor(() -> page.findViewById(R.id.banner) != null && page.findViewById(R.id.banner).findViewById(R.id.image) != null);
        View cover = page.findViewById(R.id.banner).findViewById(R.id.image);
        // isShown requires the cover and every ancestor to be visible, not only the view to exist.
        assertTrue(cover.isShown());
        touch(cover);
        pump();
        assertEquals("701", nextStartedOf(PlayLiveActivity.class).getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));

        // the banner turns to its advert page as the screen draws its frames: the advert's picture covers the page
        UltraViewPager banner = page.findViewById(R.id.banner);
        // The bitmap is 360×780, the same numbers as the test's qualifier, and serves only as a
        // surface to draw into.
        Canvas screen = new Canvas(Bitmap.createBitmap(360, 780, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            page.draw(screen);
            return currentPage(banner) != null && currentPage(banner).findViewById(R.id.image2).isShown();
        });
        ImageView advert = currentPage(banner).findViewById(R.id.image2);
        // The advert picture must fill the banner's full height.
        assertEquals(banner.getHeight(), advert.getHeight());
        // a finger on the page opens the advert's goods
        touch(banner);
        pump();
        // The advert's goods id arrives under "BSNL_goods_id".
        assertEquals("1003", nextStartedOf(GoodsDetailsActivity.class).getStringExtra("BSNL_goods_id"));
    }

    /** The pager under root with that many pages. */
    private static ViewPager pagerOf(View root, int pages) {
        // Depth-first search that checks root before its children and returns the first pager in
        // child order whose adapter has exactly that many pages, or null if none does; matching by
        // page count tells the tab pager apart from other pagers on the screen.
        if (root instanceof ViewPager && ((ViewPager) root).getAdapter() != null && ((ViewPager) root).getAdapter().getCount() == pages) {
            return (ViewPager) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewPager p = pagerOf(((ViewGroup) root).getChildAt(i), pages);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void categoryFollowedAndHistoryTabs() throws Exception {
        signIn("13800007002");
        String uid = (String) user("13800007002").profile.get("user_id");
        // Following anchor 303 fills the followed page (index 5).
        RetrofitUtils.getLiveService().doFollowingAdd(null, "303", 1, uid).blockingFirst();
        // Entering round 701 records it in history, so the history page (index 6) lists "Fruit
        // tasting live", which is round 701 in the other tests.
        RetrofitUtils.getLiveService().getIntoLive("NO", "701", "0", uid, "user7002").blockingFirst();
        ArouterUtils.goToLive(host());
        LiveActivity live = opened(LiveActivity.class);
        waitFor(() -> pagerOf(live.getWindow().getDecorView(), LiveListFragment.TAB_TITLES.length) != null);
        // The pager is looked up again after the wait because waitFor only returns once the pager
        // exists.
        ViewPager inner = pagerOf(live.getWindow().getDecorView(), LiveListFragment.TAB_TITLES.length);

        inner.setCurrentItem(1);
        View beauty = page(inner, 1);
        assertShows(beauty, "Skin care Q&A");
        // The category page must filter: round 703's row shows and round 701's does not.
        assertFalse(texts(beauty).contains("Fruit tasting live"));

        inner.setCurrentItem(5);
        assertShows(page(inner, 5), "Eve");

        inner.setCurrentItem(6);
        View history = page(inner, 6);
        assertShows(history, "Fruit tasting live");
        assertFalse(texts(history).contains("Skin care Q&A"));
    }

    /** With the app config routing the live tab to a web page, opening the tab opens that page. */
    @Test
    @SuppressWarnings("unchecked")
    public void liveRoutedToAWebPageOpensThatPage() throws Exception {
        // The server's config map is changed in place, so the finally block below has to restore
        // the version and the empty Android route list.
        Map<String, Object> config = server.state().appConfig();
        Map<String, Object> router = (Map<String, Object>) config.get("router");
        Map<String, Object> route = new HashMap<>();
        route.put("name", "live");
        // {base} is replaced in the serialized JSON with the server URL, so the expected page is
        // server.url() + "h5/live".
        route.put("path", "{base}h5/live");
        try {
            // The config is re-read with version "3", and the finally block goes back to "2".
            config.put("version", "3");
            router.put("Android", Collections.singletonList(route));
            AppConfigSDK.getInstance().readConfig(new Gson().toJson(config).replace("{base}", server.url()));
            ArouterUtils.goToLive(host());
            Intent web = nextStartedOf(WebViewActivity.class);
            assertEquals(server.url() + "h5/live", web.getStringExtra("BSNL_h5_url"));
        } finally {
            config.put("version", "2");
            router.put("Android", new ArrayList<>());
            AppConfigSDK.getInstance().readConfig(new Gson().toJson(config).replace("{base}", server.url()));
        }
    }
}
