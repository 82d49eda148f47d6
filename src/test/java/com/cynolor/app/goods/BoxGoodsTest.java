package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.store.ui.goods.view.FreightCalculatorActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetails2Activity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.HomeBoxFragment;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.cynolor.server.State;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A gift-bundle (box) goods and its freight calculator.
 */
public class BoxGoodsTest extends GoodsTest {

    private static void plus(View root, String gift, int times) throws Exception {
        View row = find(root, gift);
        while (row.findViewById(R.id.ic_plus) == null) {
            row = (View) row.getParent();
        }
        for (int i = 0; i < times; i++) {
            row.findViewById(R.id.ic_plus).performClick();
            settle();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void bundleNeedsEnoughGiftsThenSettles() throws Exception {
        signIn("13800002081");
        Activity h = host();
        ArouterUtils.goToGoodsDetail2BonusGift(h, "bg1", "", "", "");
        GoodsDetails2Activity a = follow(h, GoodsDetails2Activity.class);
        waitFor(a, "Green tea 250g");
        // the banner, a square of the screen's width, shows its first picture filling it; a finger swipes to the second
        UltraViewPager banner = a.findViewById(R.id.banner);
        assertEquals(Arrays.asList(a.getResources().getDisplayMetrics().widthPixels, banner.getHeight()),
                Arrays.asList(banner.getHeight(), shownBannerImage(banner).getHeight()));
        drag(banner, -banner.getWidth() * 2 / 3, 0);
        frames(a);
        assertEquals(Arrays.asList(1, banner.getHeight()), Arrays.asList(banner.getCurrentItem(), shownBannerImage(banner).getHeight()));
        // no reviews: 详情 brings the detail 8dp under the title bar; a finger pulling the page back to the goods' name selects 商品
        tabBrings(a, "详情", R.id.webview, 8);
        View page = a.findViewById(R.id.scrollView);
        for (int i = 0; i < 10 && y(a.findViewById(R.id.tv_name)) < y(page); i++) {
            drag(page, 0, DensityUtil.dp2px(200));
            frames(a);
        }
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tablayout)).getSelectedTabPosition());
        // opened from a link, the box home never loaded: no 去凑单 without markup_goods
        assertTrue(texts(a), !texts(a).contains("去凑单"));
        // the page's price reads from its lowest: 起 follows it
        String price = ((TextView) a.findViewById(R.id.tv_vip_price)).getText().toString();
        assertTrue(texts(a), !price.isEmpty() && texts(a).contains(price + "\n起"));
        // 立即购买 on the screen, under a finger
        touch(a.findViewById(R.id.tv_buy));
        assertEquals("所选赠品总价需满¥39.90", toast());
        // the content takes the page under the title: the second gift's row, scrolled to, answers a finger
        scrollTo(a, R.id.ll_box_combo);
        touch(row(a.getWindow().getDecorView(), "Glass storage jars").findViewById(R.id.ic_plus));
        assertEquals("1", ((TextView) row(a.getWindow().getDecorView(), "Glass storage jars").findViewById(R.id.et_input)).getText().toString());
        plus(a.getWindow().getDecorView(), "Green tea 250g", 1);
        // a gift row: its price, then the original one, both to the fen; the page has only its own goods' reviews (none)
        assertTrue(texts(a), texts(a).contains("Glass storage jars\n¥30.40\n原价¥45.00") && !texts(a).contains("玻璃很厚，盖子密封很好。"));
        touch(a.findViewById(R.id.tv_buy));
        String lines = started(a).getStringExtra("BSNL_sku_list");
        assertTrue(lines, lines.contains("S10071") && lines.contains("\"bonus_gift_id\":\"bg1\""));
    }

    private static View row(View root, String gift) {
        View row = find(root, gift);
        while (row.findViewById(R.id.add_sub) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String totalFreight(FreightCalculatorActivity f) {
        return ((TextView) f.findViewById(R.id.tv_total_freight)).getText().toString();
    }

    /** Scrolls the goods page until the row shows at its top, just under the title bar. */
    private static void scrollTo(GoodsDetails2Activity a, int row) throws Exception {
        View title = a.findViewById(R.id.layout_title);
        a.findViewById(R.id.scrollView).scrollBy(0, y(a.findViewById(row)) - y(title) - title.getHeight());
        settle();
    }

    /** The picture of the page the banner shows, once loaded. */
    private static ImageView shownBannerImage(UltraViewPager banner) throws Exception {
        ImageView picture = currentPage(banner).findViewById(R.id.banner_image);
        waitUntil(() -> picture.getDrawable() != null);
        return picture;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void tabsBringTheReviewsAndTheDetail() throws Exception {
        signIn("13800002086");
        // for this run the bundle's goods has a review: the page shows 口碑
        Map<String, Object> review = new HashMap<>(server.state().kind("comments").get(0));
        review.put("goods_id", "1001");
        review.put("comment_content", "橙子很甜，个个饱满。");
        server.state().kind("comments").add(review);
        GoodsDetails2Activity a;
        try {
            Activity h = host();
            ArouterUtils.goToGoodsDetail2BonusGift(h, "bg1", "", "", "");
            a = follow(h, GoodsDetails2Activity.class);
            waitFor(a, "橙子很甜，个个饱满。");
        } finally {
            server.state().kind("comments").remove(review);
        }
        // the tabs stand at the top of the screen, just under the status bar
        assertEquals(a.findViewById(R.id.layout_title).getPaddingTop(), y(a.findViewById(R.id.tablayout)));
        tabBrings(a, "口碑", R.id.layout_eval_list, 0);
        tabBrings(a, "详情", R.id.webview, 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void freightFollowsTheBundlesTemplate() throws Exception {
        signIn("13800002082");
        addAddress("Li Lei", "Shanghai", "Shanghai", "1 Century Ave");
        Activity h = host();
        ArouterUtils.goToGoodsDetail2BonusGift(h, "bg1", "", "", "");
        GoodsDetails2Activity a = follow(h, GoodsDetails2Activity.class);
        waitFor(a, "运费测算");
        scrollTo(a, R.id.layout_freight_calculator);
        touch(a.findViewById(R.id.layout_freight_calculator));
        FreightCalculatorActivity f = follow(a, FreightCalculatorActivity.class);
        waitFor(f, "Glass storage jars");
        assertTrue(texts(f).contains("运费¥10.00"));
        // nothing chosen, no freight
        assertEquals("0.00", totalFreight(f));
        View root = f.getWindow().getDecorView();
        plus(root, "Glass storage jars", 1);
        assertEquals("10.00", totalFreight(f));
        // the goods at the bundle's price, as its page shows it
        assertTrue(texts(f), texts(f).contains("商品合计\n30.40"));
        plus(root, "Glass storage jars", 3);
        assertEquals("0.00", totalFreight(f));

        // a bundle whose template charges by the piece: each row's freight is the answer's, its rules a tap away
        FreightCalculatorActivity.self(h, "bg2");
        FreightCalculatorActivity k = follow(h, FreightCalculatorActivity.class);
        waitFor(k, "Bamboo cutting board");
        View board = row(k.getWindow().getDecorView(), "Bamboo cutting board");
        assertEquals("运费¥6.00起", ((TextView) board.findViewById(R.id.tv_unit)).getText().toString());
        plus(k.getWindow().getDecorView(), "Bamboo cutting board", 2);
        board = row(k.getWindow().getDecorView(), "Bamboo cutting board");
        assertEquals("运费¥9.00", ((TextView) board.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("9.00", totalFreight(k));
        assertTrue(texts(k), texts(k).contains("商品合计\n79.80"));
        // its rules button shows its word; the list scrolled to its end, a finger opens the rules
        k.findViewById(R.id.rec_box_combo).scrollBy(0, k.findViewById(R.id.rec_box_combo).getHeight());
        settle();
        ImageView question = row(k.getWindow().getDecorView(), "Bamboo cutting board").findViewById(R.id.iv_question);
        assertEquals(R.drawable.ph_question, shadowOf(question.getDrawable()).getCreatedFromResId());
        assertEquals("说明", question.getContentDescription());
        touch(question);
        String rules = texts(dialog().getWindow().getDecorView());
        assertTrue(rules, rules.contains("1-3件\n首件¥6.00\n续件¥3.00/件") && rules.contains("4件及以上\n首件¥12.00\n续件¥1.00/件"));

        // a series goods, on the same page: its rules and, once an address is taken, its freight answer a finger
        BoxSubListActivity.start(h, "bx1", "Fruit box", "home");
        BoxSubListActivity series = follow(h, BoxSubListActivity.class);
        waitFor(series, "Navel oranges 5kg");
        tapRow(series.getWindow().getDecorView(), "Navel oranges 5kg");
        GoodsDetails2Activity g = follow(series, GoodsDetails2Activity.class);
        waitFor(g, "Navel oranges 5kg");
        // no freight row until an address gives it a figure
        assertEquals(View.GONE, g.findViewById(R.id.layout_freight).getVisibility());
        scrollTo(g, R.id.layout_rule);
        touch(g.findViewById(R.id.layout_rule));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(g.getString(R.string.rule_title)));
        // the rules sheet loads the series' rule page
        ViewGroup web = dialog().getWindow().getDecorView().findViewById(R.id.webview);
        assertEquals(server.url() + "h5/box/rule/bx1", shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        dialog().dismiss();
        scrollTo(g, R.id.layout_receive_addr);
        touch(g.findViewById(R.id.layout_receive_addr));
        // the address sheet has not loaded its list: a tap on its empty page loads it, and the first address is taken
        touch(find(dialog().getWindow().getDecorView(), "暂无地址"));
        waitFor(g.findViewById(R.id.layout_freight), "10.00");
        scrollTo(g, R.id.layout_freight);
        touch(g.findViewById(R.id.layout_freight));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Navel oranges 5kg ×1箱，Shanghai"));
        // the sheet takes the screen's width, at its bottom
        Window sheet = dialog().getWindow();
        assertEquals(Arrays.asList(g.getResources().getDisplayMetrics().widthPixels, Gravity.BOTTOM), Arrays.asList(sheet.getDecorView().getWidth(), sheet.getAttributes().gravity));
        // its figure is the goods sum at the page's price for the buyer's level, labelled as such, and the template's note shows
        assertEquals("商品合计：¥" + ((TextView) g.findViewById(R.id.tv_vip_price)).getText(), ((TextView) dialog().findViewById(R.id.tv_total)).getText().toString());
        assertEquals("除新疆、西藏外的地区使用该规则", ((TextView) dialog().findViewById(R.id.tv_desc)).getText().toString());
    }

    /** A goods of the plan series bx3, opened from the box entry's series list, once its level check has answered. */
    private static GoodsDetails2Activity planGoods() throws Exception {
        FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeBoxFragment.newInstance(null, null)).commitNow();
        waitFor(h, "Fruit plan");
        // below the banner and the other series: a finger brings it up first
        drag(h.findViewById(R.id.recyclerview), 0, -DensityUtil.dp2px(300));
        touch(find(h.getWindow().getDecorView(), "Fruit plan"));
        BoxSubListActivity list = follow(h, BoxSubListActivity.class);
        waitFor(list, "Navel oranges 5kg");
        touch(find(list.getWindow().getDecorView(), "Navel oranges 5kg"));
        GoodsDetails2Activity g = follow(list, GoodsDetails2Activity.class);
        TextView fee = g.findViewById(R.id.tv_receive_fee);
        waitUntil(() -> fee.getText().length() > 0 || g.findViewById(R.id.tv_add_cart).isShown());
        return g;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void seriesGoodsSellsToTheLevelsItAllows() throws Exception {
        // the plan series (not cloud stock) of the fruit goods, whose page asks which levels may buy
        State.User buyer = server.state().userByMobile("13800002084", true);
        buyer.profile.put("current_member_card_type", 2);
        signIn("13800002084");
        addAddress("Li Lei", "Shanghai", "Shanghai", "1 Century Ave");
        // for this run its goods' freight template has no note: the freight sheet shows none
        Map<String, Object> template = server.state().find("freightTemplates", "1", "templateId");
        Object note = template.remove("desc");
        GoodsDetails2Activity g;
        try {
            g = planGoods();
            waitFor(g.findViewById(R.id.layout_freight), "10.00");
        } finally {
            template.put("desc", note);
        }
        String fee = ((TextView) g.findViewById(R.id.tv_receive_fee)).getText().toString();
        scrollTo(g, R.id.layout_freight);
        touch(g.findViewById(R.id.layout_freight));
        assertEquals("", ((TextView) dialog().findViewById(R.id.tv_desc)).getText().toString());
        dialog().dismiss();
        touch(g.findViewById(R.id.tv_buy));
        OrderDetailActivity order = follow(g, OrderDetailActivity.class);
        waitFor(order, "Navel oranges 5kg");
        touch(order.findViewById(R.id.btn_action));
        waitUntil(() -> !buyer.list("orders").isEmpty());
        signIn("13800002085");
        GoodsDetails2Activity other = planGoods();
        String tip = ((TextView) other.findViewById(R.id.tv_add_cart)).getText().toString();
        // a level-2 buyer buys it, its address row quoting the fee; a level-0 buyer gets the level tip and no 立即购买
        assertEquals(Arrays.asList("运费¥10.00", "您的等级暂不能选择该赠品", false), Arrays.asList(fee, tip, other.findViewById(R.id.tv_buy).isShown()));
    }

    @Test
    public void noBundleGoesWhereTheTemplateDoesNotDeliver() throws Exception {
        signIn("13800002083");
        addAddress("Li Lei", "Shanghai", "Shanghai", "1 Century Ave");
        addAddress("Han Mei", "新疆维吾尔自治区", "Urumqi", "8 Renmin Rd");
        Activity h = host();
        FreightCalculatorActivity.self(h, "bg1");
        FreightCalculatorActivity f = follow(h, FreightCalculatorActivity.class);
        waitFor(f, "Glass storage jars");
        plus(f.getWindow().getDecorView(), "Glass storage jars", 1);
        assertEquals("10.00", totalFreight(f));
        // the jar chosen, then an area the template does not deliver to: it adds no freight
        click(f, R.id.layout_receive_addr);
        tapRow(dialog().getWindow().getDecorView(), "新疆维吾尔自治区Urumqi8 Renmin Rd");
        waitFor(f, "该地区暂不支持配送");
        assertEquals(View.GONE, row(f.getWindow().getDecorView(), "Glass storage jars").findViewById(R.id.add_sub).getVisibility());
        assertEquals("0.00", totalFreight(f));
    }
}
