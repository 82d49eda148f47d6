package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The goods detail page, adding a chosen spec to the cart, buying now.
 */
public class GoodsDetailsTest extends GoodsTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void detailShowsGoodsPriceCouponsAndServices() throws Exception {
        signIn("13800002001");
        GoodsDetailsActivity a = openGoods("1001", 1);
        // the banner shows its picture; a finger's swipe shows the next one
        View first = bannerPicture(a);
        drag(a.findViewById(R.id.banner), -200, 0);
        frames(a);
        assertNotSame(first, bannerPicture(a));
        String shown = texts(a);
        assertTrue(shown, shown.contains("29.90\nVIP价") && shown.contains(a.getString(R.string.full_used_coupon_goods, "99", "10")) && shown.contains("7天无理由退货"));
        // the diamond price a member pays
        assertEquals("¥27.51", ((TextView) a.findViewById(R.id.tv_member_price)).getText().toString());
        assertEquals(a.getString(R.string.add_car), ((TextView) a.findViewById(R.id.tv_btn_left)).getText().toString());
        assertEquals(a.getString(R.string.buy_now), ((TextView) a.findViewById(R.id.tv_buy)).getText().toString());
        assertTrue(a.findViewById(R.id.layout_buy).isEnabled());
        click(a, R.id.layout_service);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("未使用的商品7天内可退"));
        dialog().dismiss();
        // the member offer, scrolled up to below the title bar, takes a finger to the member card's payment
        a.findViewById(R.id.scrollView).scrollBy(0, y(a.findViewById(R.id.layout_syb)) - a.findViewById(R.id.layout_title).getHeight());
        settle();
        touch(find(a.getWindow().getDecorView(), "开通钻石会员"));
        assertEquals(MemberPayActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void removedGoodsCannotBeBoughtAndGuestsAreSentToLogin() throws Exception {
        GoodsDetailsActivity a = openGoods("1101", 1);
        assertEquals(a.getString(R.string.sold_remove), ((TextView) a.findViewById(R.id.tv_buy)).getText().toString());
        assertFalse(a.findViewById(R.id.layout_buy).isEnabled());
        click(a, R.id.layout_collect);
        Intent login = started(a);
        assertEquals(LoginHomeActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A guest who signs in on a combination goods before choosing a combination keeps the page, without a crash. */
    @Test
    public void signingInOnACombinationGoodsBeforeChoosingOneKeepsThePage() throws Exception {
        Map<String, Object> goods = server.state().find("goods", "1003");
        Object type = goods.put("type", 4);
        try {
            withoutCrashes(() -> {
                GoodsDetailsActivity a = openGoods("1003", 1);
                signIn("13800002005");
                settle();
                assertTrue(texts(a).contains(title("1003")));
            });
        } finally {
            goods.put("type", type);
        }
    }

    /** A goods page the user left with the back button stays closed, without a crash, when the user then signs in. */
    @Test
    public void signingInAfterLeavingAGoodsPageLeavesItClosed() throws Exception {
        withoutCrashes(() -> {
            ArouterUtils.goToGoodsDetail(RuntimeEnvironment.getApplication(), "1001", null, 1, 1, 2, "test", "test");
            ActivityController<GoodsDetailsActivity> c = Robolectric.buildActivity(GoodsDetailsActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            GoodsDetailsActivity a = c.get();
            waitUntil(() -> texts(a).contains(title("1001")));
            settle();
            a.onBackPressed();
            assertTrue(a.isFinishing());
            c.pause().stop().destroy();
            // signed in, the user's own info arrives and is kept, which asks open goods pages to load again
            signIn("13800002006");
            LoginSDK.cacheUserMy(RetrofitUtils.getAccountService().getPersonMy().blockingFirst().getData());
            settle();
        });
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheCartWithinTheLimit() throws Exception {
        signIn("13800002002");
        GoodsDetailsActivity a = openGoods("1001", 1);
        click(a, R.id.layout_btn_left);
        Dialog sku = dialog();
        // before a spec is chosen, the goods' own price
        assertEquals("¥29.90", ((TextView) sku.findViewById(R.id.tv_price)).getText().toString());
        View sheet = sku.getWindow().getDecorView();
        sku.findViewById(R.id.tv_confirm).performClick();
        assertEquals(a.getString(R.string.inventory_tip), toast());
        tap(sheet, "2.5kg");
        for (int i = 0; i < 12; i++) {
            sku.findViewById(R.id.ic_plus).performClick();
        }
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        List<Map<String, Object>> cart = stored("13800002002", "cart");
        assertEquals(1, cart.size());
        assertEquals("S10012", cart.get(0).get("sku_code"));
        assertEquals(10L, ((Number) cart.get(0).get("num")).longValue());
        assertEquals(a.getString(R.string.toast_add_cart), toast());
    }

    @Test
    public void buyNowOpensSettlementWithTheChosenSku() throws Exception {
        signIn("13800002003");
        GoodsDetailsActivity a = openGoods("1003", 1);
        click(a, R.id.layout_buy);
        Dialog sku = dialog();
        tap(sku.getWindow().getDecorView(), "32cm");
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        OrderDetailActivity order = follow(a, OrderDetailActivity.class);
        assertTrue(order.getIntent().getStringExtra("BSNL_sku_list").contains("S10032"));
        waitFor(order, "¥ 250.20");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void tabsBringTheReviewsAndTheDetailUnderTheTitleBar() throws Exception {
        signIn("13800002004");
        // a combo without reviews: 商品 and 详情
        GoodsDetailsActivity c = openGoods("1102", 1);
        bannerPicture(c);
        tabBrings(c, "详情", R.id.webview, 0);
        backToTheInfo(c);
        // a goods with reviews: 口碑 and 评价 bring each list, 8dp below the title bar
        GoodsDetailsActivity a = openGoods("1008", 1);
        waitFor(a.findViewById(R.id.tablayout), "评价");
        tabBrings(a, "口碑", R.id.layout_eval_content, 8);
        tabBrings(a, "评价", R.id.layout_product_comments, 8);
        tabBrings(a, "详情", R.id.webview, 0);
        backToTheInfo(a);
    }

    /** The banner's shown page: its picture fills a square of the screen's width. */
    private static View bannerPicture(Activity a) {
        View page = currentPage((UltraViewPager) a.findViewById(R.id.banner));
        ImageView picture = page.findViewById(R.id.banner_image);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        assertNotNull(picture.getDrawable());
        assertEquals(width + "x" + width, picture.getWidth() + "x" + picture.getHeight());
        return page;
    }

    /** Scrolled back up by finger until the goods' info comes out from under the title bar, the title bar's tab is 商品 again. */
    private static void backToTheInfo(Activity a) throws Exception {
        View info = a.findViewById(R.id.layout_goods_info);
        int title = a.findViewById(R.id.layout_title).getHeight();
        for (int i = 0; i < 40 && y(info) + info.getHeight() <= title; i++) {
            drag(a.findViewById(R.id.scrollView), 0, 100);
            frames(a);
        }
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertTrue(y(info) + info.getHeight() > title);
        assertEquals("商品", ((TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView()).getText().toString());
    }
}
