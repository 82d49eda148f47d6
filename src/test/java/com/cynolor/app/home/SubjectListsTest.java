/*
 * Checks the list screens reached from home. These are a subject or activity list opened by id,
 * the special-sale screen, the curated subjects and a linked category, along with the banner jumps
 * that choose among them. Each list test reads the rows in server order, taps one, and inspects
 * the goods-detail intent through openedGoods. That helper also returns the activity id, so the
 * test can see whether an activity list passes its own id on. Unknown ids must show the server's
 * error text instead of goods. zoneBannerOpens swaps the served banners for one edited banner
 * while the best-product zone is opened and tapped.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.bestProduct.view.BestProductZoneActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.siftingSort.view.SiftingSortActivity;
import com.cynolor.app.store.ui.tabToday.homeSubShop.view.HomeSubShopActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.view.HomeSubjectChoiceActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HomeSubjectHotActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HotRecommendActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.SpecialSaleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A subject's or activity's goods, the curated subjects, a linked category. */
public class SubjectListsTest extends HomeAreaTest {

    /** The goods detail the screen opened: its goods id and activity id. */
    private static String[] openedGoods(Activity from) throws Exception {
        Intent intent = next(from);
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The activity id is null when the screen sets no such extra. Only the activity-list test
        // reads it.
        return new String[]{intent.getStringExtra("BSNL_goods_id"), intent.getStringExtra("BSNL_activity_id")};
    }

    @Test
    public void subjectShowsItsGoodsAndOpensOne() throws Exception {
        // The int argument is 3 here with a subject id, and 5 in the activity test below with an
        // activity id. The same screen serves both.
        HomeSubjectHotActivity subject = open(HomeSubjectHotActivity.class,
                c -> HomeSubjectHotActivity.start(c, "s1", "Fruit festival", 3, "home"));
        assertTrue(texts(subject).contains("Fruit festival"));
        List<String> goods = rows(subject.findViewById(R.id.rv_list));
        assertEquals(3, goods.size());
        assertTrue(goods.toString(), goods.get(0).startsWith("Navel oranges 5kg") && goods.get(1).startsWith("Fuji apples 3kg")
                && goods.get(2).startsWith("Green tea 250g"));

        // Position 2 is the third row, green tea, whose goods id is 1007.
        tapItem(subject.findViewById(R.id.rv_list), 2);
        assertEquals("1007", openedGoods(subject)[0]);
    }

    /** A subject link that carries only the subject's id takes the title from the subject. */
    @Test
    public void subjectLinkWithoutATitleShowsTheSubjectsName() throws Exception {
        HomeSubjectHotActivity subject = open(HomeSubjectHotActivity.class,
                c -> HomeSubjectHotActivity.start(c, "s1", null, 3, "home"));
        assertEquals(3, rows(subject.findViewById(R.id.rv_list)).size());
        assertEquals("水果节", ((TextView) subject.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void activityListPassesItsActivityToTheGoodsAndShowsAnUnknownOnesError() throws Exception {
        HomeSubjectHotActivity activity = open(HomeSubjectHotActivity.class,
                c -> HomeSubjectHotActivity.start(c, "a1", "Weekend sale", 5, "home"));
        List<String> goods = rows(activity.findViewById(R.id.rv_list));
        assertEquals(3, goods.size());
        assertTrue(goods.toString(), goods.get(0).startsWith("Navel oranges 5kg") && goods.get(2).startsWith("Sun screen SPF50"));
        tapItem(activity.findViewById(R.id.rv_list), 0);
        String[] opened = openedGoods(activity);
        assertEquals("1001", opened[0]);
        assertEquals("a1", opened[1]);

        // An unknown activity id must show the server's error message and none of the goods a
        // known activity lists.
        HomeSubjectHotActivity unknown = open(HomeSubjectHotActivity.class,
                c -> HomeSubjectHotActivity.start(c, "a9", "Gone sale", 5, "home"));
        String shown = texts(unknown);
        assertTrue(shown, shown.contains("没有这个活动"));
        assertFalse(shown.contains("Navel oranges 5kg"));
    }

    @Test
    public void bannerOfTypeThreeOpensTheSkinItsNameNames() throws Exception {
        String premium = RuntimeEnvironment.getApplication().getString(R.string.premium_sale);
        String explosion = RuntimeEnvironment.getApplication().getString(R.string.explosion_recommendation);
        String category = RuntimeEnvironment.getApplication().getString(R.string.goods_category);
        // For type 3, a name equal to one of three resource strings opens that string's dedicated
        // screen. Any other name falls through to the subject list, and type 4 opens the curated
        // subjects.
        assertEquals(SpecialSaleActivity.class.getName(), bannerOpens(3, premium));
        assertEquals(HotRecommendActivity.class.getName(), bannerOpens(3, explosion));
        assertEquals(SiftingSortActivity.class.getName(), bannerOpens(3, category));
        assertEquals(HomeSubjectHotActivity.class.getName(), bannerOpens(3, "Fruit festival"));
        assertEquals(HomeSubjectChoiceActivity.class.getName(), bannerOpens(4, "Picks"));

        // A known subject id shows its goods. An unknown one shows the error text naming that id.
        SpecialSaleActivity sale = open(SpecialSaleActivity.class, c -> SpecialSaleActivity.startSelf(c, "s1", premium, 3, ""));
        assertTrue(texts(sale).contains("Navel oranges 5kg"));
        SpecialSaleActivity unknown = open(SpecialSaleActivity.class, c -> SpecialSaleActivity.startSelf(c, "s9", premium, 3, ""));
        assertTrue(texts(unknown).contains("没有这个专题：s9"));
    }

    private static String bannerOpens(int type, String name) {
        // Dresses a goods record as a banner: name and title both hold the given text, and
        // type_val is always s1. The method returns the class of the screen the jump starts.
        Goods goods = new Goods();
        goods.type = type;
        goods.name = name;
        goods.title = name;
        goods.type_val = "s1";
        return opened(c -> Banner.bannerJump(c, goods, "home", "banner", "")).getComponent().getClassName();
    }

    /** The best-product zone's banner jumps by its type: a link opens the web page with its title, a subject its list. */
    @Test
    public void bestProductZoneBannerOpensItsLinkOrSubject() throws Exception {
        Intent web = zoneBannerOpens(0, server.url() + "h5/sale");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "h5/sale", web.getStringExtra("BSNL_h5_url"));
        assertEquals("Summer picks", web.getStringExtra("BSNL_title"));
        Intent subject = zoneBannerOpens(3, "s1");
        assertEquals(HomeSubjectHotActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("s1", subject.getStringExtra("BSNL_subject_id"));
    }

    /** Opens the best-product zone with one banner, of the type, and taps it. */
    private static Intent zoneBannerOpens(int type, String typeVal) throws Exception {
        List<Map<String, Object>> banners = server.state().kind("banners");
        // The served banner list is edited in place. A copy of the original list is kept, the
        // first banner is copied and altered, and the live list is replaced by that single banner
        // so the zone can only show it.
        List<Map<String, Object>> kept = new ArrayList<>(banners);
        Map<String, Object> banner = new HashMap<>(kept.get(0));
        banner.put("type", type);
        banner.put("type_val", typeVal);
        banner.put("title", "Summer picks");
        banner.put("name", "Summer picks");
        banners.clear();
        banners.add(banner);
        try {
            BestProductZoneActivity zone = launch(BestProductZoneActivity.class);
            // Waits until the banner view exists before reading the goods list or looking for a
            // clickable parent.
            waitUntil(() -> zone.findViewById(R.id.banner_image) != null);
            RecyclerView goods = zone.findViewById(R.id.rv_goods);
            assertTrue(goods.getHeight() > 0 && goods.getChildCount() > 0);
            // a row shows its title and its price, no label without its value
            String row = texts(goods.getChildAt(0));
            // The row text must be exactly two lines: a non-empty title, then a yen sign and a
            // price with two decimals, such as "Wool scarf\n¥29.90".
            assertTrue(row, row.matches("[^\n]+\n¥\\d+\\.\\d\\d"));
            View page = zone.findViewById(R.id.banner_image);
            // Climbs from the banner image through its parents to the first view that takes
            // clicks, and clicks that one.
            while (!page.isClickable()) {
                page = (View) page.getParent();
            }
            page.performClick();
            return next(zone);
        } finally {
            banners.clear();
            banners.addAll(kept);
        }
    }

    @Test
    public void curatedSubjectsShowBestSellersFirstAndOpenOne() throws Exception {
        HomeSubjectChoiceActivity choice = open(HomeSubjectChoiceActivity.class,
                c -> HomeSubjectChoiceActivity.start(c, "", "Picks", "home"));
        assertTrue(texts(choice).contains("Picks"));
        RecyclerView list = choice.findViewById(R.id.rv_list);
        // The list's text must begin with this title, so this goods item is the first row shown.
        assertTrue(texts(list).startsWith("Glass storage jars"));

        tapItem(list, 0);
        assertEquals("1008", openedGoods(choice)[0]);
    }

    @Test
    public void linkedCategoryShowsItsNameAndGoodsOrTheError() throws Exception {
        // Category 11 exists on the test server. Category 99 below does not, and must show the
        // error naming it.
        HomeSubShopActivity fruit = open(HomeSubShopActivity.class, c -> HomeSubShopActivity.start(c, "11"));
        assertTrue(texts(fruit).contains("Fruit"));
        List<String> goods = rows(fruit.findViewById(R.id.shop_list));
        assertEquals(3, goods.size());
        assertTrue(goods.toString(), goods.get(0).startsWith("Navel oranges 5kg") && goods.get(2).startsWith("Green tea 250g"));
        tapItem(fruit.findViewById(R.id.shop_list), 1);
        assertEquals("1002", openedGoods(fruit)[0]);

        HomeSubShopActivity unknown = open(HomeSubShopActivity.class, c -> HomeSubShopActivity.start(c, "99"));
        assertTrue(texts(unknown).contains("没有这个分类：99"));
    }
}
