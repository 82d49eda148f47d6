/*
 * Tests the first home page, the feed fragment, against the test server. It checks which texts its
 * blocks show, what its top bar shows when signed out and when signed in, and which screen each
 * tap asks to start. Each test opens HomeV5Activity through openHome, takes the feed view from the
 * activity's first fragment, clicks views with performClick and reads the intent that was started.
 * The signed-in test puts lines into that user's server-side cart before home opens, so the badge
 * shows them. tapIcon and blockWith find the views to tap when the target sits inside a parent or
 * off screen.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.live.ui.LiveActivity;
import com.cynolor.app.lottery.view.LotteryActivity;
import com.cynolor.app.store.ui.siftingSort.view.SiftingSortActivity;
import com.cynolor.app.store.ui.common.search.view.SearchActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.message.view.MessageActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.server.State;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The home feed's blocks, its top bar and what its taps open. */
public class HomeFeedTest extends HomeAreaTest {

    /**
     * Passes null for the launch data, the push bundle and the link, so home opens with nothing to
     * pop up or route.
     */
    private static HomeV5Activity openHome() throws Exception {
        return open(HomeV5Activity.class, c -> HomeV5Activity.start(c, null, false, null, null));
    }

    private static View feed(HomeV5Activity home) {
        // Fragment 0 is the feed; its view must already exist, so this is only called after
        // openHome has returned.
        return home.mFragmentList.get(0).getView();
    }

    @Test
    public void feedShowsItsBlocksAndItsTapsOpenSearchLoginNoticeAndGoods() throws Exception {
        HomeV5Activity home = openHome();
        View feed = feed(home);
        RecyclerView blocks = feed.findViewById(R.id.recyclerview);
        String shown = texts(feed);
        assertTrue(shown, shown.contains("分类") && shown.contains("抽奖"));
        assertTrue(shown.contains("满99元包邮"));
        assertTrue(shown.contains("Ann分享Navel oranges 5kg"));
        assertEquals("搜索商品", ((TextView) feed.findViewById(R.id.tv_search_tip)).getText().toString());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.layout_new).getVisibility());

        // The last adapter position holds the category block; with 5 items this reads row 4.
        View category = row(blocks, blocks.getAdapter().getItemCount() - 1);
        String goods = texts(category);
        assertTrue(goods, goods.contains("Fresh food") && goods.contains("Beauty") && goods.contains("Navel oranges 5kg"));

        feed.findViewById(R.id.layout_search_tip).performClick();
        Intent search = next(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("搜索商品", search.getStringExtra("BSNL_search_key"));

        // Signed out, the cart tap leads to the login screen; the signed-in test expects the same
        // tap to open the cart instead.
        feed.findViewById(R.id.layout_car).performClick();
        assertEquals(LoginHomeActivity.class.getName(), nextScreen(home));

        blockWith(blocks, R.id.tv_detail).findViewById(R.id.tv_detail).performClick();
        Intent notice = next(home);
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("满99元包邮", notice.getStringExtra("BSNL_title"));
        // Expected URLs are built from server.url(), so they match whatever base address the test
        // server has.
        assertEquals(server.url() + "h5/notice/1", notice.getStringExtra("BSNL_h5_url"));

        View newcomer = feed.findViewById(R.id.layout_new);
        // The newcomer banner opens goods 1001, and its close button hides the whole layout with
        // GONE rather than INVISIBLE.
        newcomer.findViewById(R.id.iv_new).performClick();
        Intent banner = next(home);
        assertEquals(GoodsDetailsActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("1001", banner.getStringExtra("BSNL_goods_id"));
        newcomer.findViewById(R.id.iv_new_close).performClick();
        assertEquals(View.GONE, newcomer.getVisibility());
    }

    @Test
    public void signedInTopBarCountsCartAndUnreadAndOpensMessagesCartAndSignIn() throws Exception {
        String token = signIn("13800001020");
        // The token returned by signIn finds the server-side user, whose cart is changed before
        // home loads it.
        State.User user = server.state().userByToken(token);
        user.list("cart").add(line("S10011", 2));
        user.list("cart").add(line("S10051", 1));
        HomeV5Activity home = openHome();
        View feed = feed(home);
        // Two cart lines with quantities 2 and 1 give "3", so the badge sums quantities and does
        // not count lines, which would give 2.
        assertEquals("3", ((TextView) feed.findViewById(R.id.tv_unread_car)).getText().toString());
        TextView unread = feed.findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // Only a positive unread count is required, not an exact number.
        assertTrue(Integer.parseInt(unread.getText().toString()) > 0);

        feed.findViewById(R.id.layout_message).performClick();
        assertEquals(MessageActivity.class.getName(), nextScreen(home));
        feed.findViewById(R.id.layout_car).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), nextScreen(home));

        feed.findViewById(R.id.layout_sign).performClick();
        Intent sign = next(home);
        assertEquals(WebViewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(server.url() + "h5/sign", sign.getStringExtra("BSNL_h5_url"));
    }

    /** The menu icons open what they name: categories, the coupon page, live rooms, the lucky draw. */
    @Test
    public void menuIconsOpenWhatTheyName() throws Exception {
        // Each icon is tapped in the same home instance, and the intent it starts is read right
        // after the tap.
        signIn("13800001021");
        HomeV5Activity home = openHome();
        assertEquals(SiftingSortActivity.class.getName(), tapIcon(home, "分类").getComponent().getClassName());
        Intent coupons = tapIcon(home, "优惠券");
        assertEquals(WebViewActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(server.url() + "h5/pagesMine/coupon/index", coupons.getStringExtra("BSNL_h5_url"));
        assertEquals(LiveActivity.class.getName(), tapIcon(home, "直播").getComponent().getClassName());
        assertEquals(LotteryActivity.class.getName(), tapIcon(home, "抽奖").getComponent().getClassName());
    }

    private static Intent tapIcon(HomeV5Activity home, String name) throws Exception {
        View icon = find(feed(home), name);
        // The found view may be a label that is not clickable itself, so the loop climbs to the
        // first clickable ancestor, which may be the view itself.
        while (!icon.isClickable()) {
            icon = (View) icon.getParent();
        }
        icon.performClick();
        return next(home);
    }

    /** The feed block holding the view, scrolled on screen. */
    private static View blockWith(RecyclerView blocks, int id) throws Exception {
        for (int i = 0; i < blocks.getAdapter().getItemCount(); i++) {
            View block = row(blocks, i);
            // Rows are checked in adapter order, and the first row that contains the id wins.
            if (block.findViewById(id) != null) {
                return block;
            }
        }
        // The message shows the numeric resource id, not its name.
        throw new AssertionError("no block with " + id);
    }

    private static Map<String, Object> line(String sku, int num) {
        // The keys sku_code and num are the field names the server's cart entries use.
        Map<String, Object> m = new HashMap<>();
        m.put("sku_code", sku);
        m.put("num", num);
        return m;
    }
}
