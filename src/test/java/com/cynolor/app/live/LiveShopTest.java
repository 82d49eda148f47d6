/*
 * Drives the live room's shop flow. specsOf opens the room's goods list, taps a goods' cart button
 * to get ProductSkuDialog2 and picks a spec, and the tests then add to the live bag, buy now, or
 * edit the bag. Results are checked against the server's liveBag rows (tagged with the round id)
 * and against the extras of the order screen the app starts. goodsList finds the PopupLiveGoods
 * view that the room adds to its window's decor. The pushed-goods bubble and a replay's goods list
 * are checked the same way.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog2;
import com.cynolor.app.live.ui.LiveShoppingCartActivity;
import com.cynolor.app.live.ui.pop.PopupLiveGoods;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The room's goods (pick a spec, add to the live bag, buy now) and the live bag. */
public class LiveShopTest extends LiveTest {

    /** The goods list the room shows over itself. */
    private static View goodsList(PlayLiveActivity room) {
        // The search runs from the last decor child to the first, so the most recently added goods
        // list is found. It throws if none is attached.
        ViewGroup decor = (ViewGroup) room.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof PopupLiveGoods) {
                return decor.getChildAt(i);
            }
        }
        throw new AssertionError("no goods list shown");
    }

    /** Opens the room's goods list and the spec dialog of a goods. */
    private static ProductSkuDialog2 specsOf(PlayLiveActivity room, String goods, String spec) throws Exception {
        interaction(room).findViewById(R.id.iv_shop).performClick();
        pump();
        View row = rowOf(room.getWindow().getDecorView(), goods);
        // The dialog opens asynchronously, so the wait must pass before getLatestDialog is cast.
        row.findViewById(R.id.tv_shopping_cart).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProductSkuDialog2 && ShadowDialog.getLatestDialog().isShowing());
        ProductSkuDialog2 specs = (ProductSkuDialog2) ShadowDialog.getLatestDialog();
        // One more pump lets the dialog lay out its spec options before the spec is found by its
        // text and touched.
        pump();
        touch(findText(specs.getWindow().getDecorView(), spec));
        pump();
        return specs;
    }

    @Test
    public void addGoodsToTheBagAndBuyNow() throws Exception {
        PlayLiveActivity room = enterRoom("13800007050", "701", 3);
        waitForChat("13800007050");
        ProductSkuDialog2 specs = specsOf(room, "Navel oranges 5kg", "5kg");
        specs.findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> user("13800007050").find("liveBag", "sku_code", "S10011") != null);
        // The bag row for SKU S10011 is tagged with round 701, the round it was added from.
        assertEquals("701", user("13800007050").find("liveBag", "sku_code", "S10011").get("liveId"));

        // The first dialog was used for adding, so a fresh one is opened for buying; tv_confirm
        // buys at once.
        specs = specsOf(room, "Navel oranges 5kg", "5kg");
        specs.findViewById(R.id.tv_confirm).performClick();
        pump();
        // Started intents are drained until the order detail screen, skipping any others the app
        // started before it.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (order != null && !OrderDetailActivity.class.getName().equals(order.getComponent().getClassName())) {
            order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The order gets the chosen SKU in its sku list and the round id as its live id.
        assertTrue(order.getStringExtra("BSNL_sku_list").contains("S10011"));
        assertEquals("701", order.getStringExtra("BSNL_liveId"));
    }

    @Test
    public void theBagListsWhatWasAddedStepsAndDeletes() throws Exception {
        PlayLiveActivity room = enterRoom("13800007051", "701", 3);
        waitForChat("13800007051");
        specsOf(room, "Fuji apples 3kg", "3kg").findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> user("13800007051").find("liveBag", "sku_code", "S10021") != null);

        // The bag button inside the goods list opens LiveShoppingCartActivity.
        touch(goodsList(room).findViewById(R.id.layout_shop_car));
        pump();
        LiveShoppingCartActivity bag = opened(LiveShoppingCartActivity.class);
        View page = bag.getWindow().getDecorView();
        assertShows(page, "Fuji apples 3kg");
        rowOf(page, "Fuji apples 3kg").findViewById(R.id.ic_plus).performClick();
        // One tap on plus raises the stored quantity of S10021 from 1 to 2.
        waitFor(() -> "2".equals(String.valueOf(user("13800007051").find("liveBag", "sku_code", "S10021").get("num"))));
        // Every row is selected first, then tv_right_1 and tv_settlement are clicked in that
        // order. After that the server's bag must be empty.
        bag.findViewById(R.id.cb_all).performClick();
        bag.findViewById(R.id.tv_right_1).performClick();
        bag.findViewById(R.id.tv_settlement).performClick();
        waitFor(() -> user("13800007051").list("liveBag").isEmpty());
    }

    @Test
    public void theBagAndTheCartStayOnceThePushedGoodsIsClosed() throws Exception {
        PlayLiveActivity room = enterRoom("13800007053", "701", 3);
        waitForChat("13800007053");
        waitFor(() -> room.findViewById(R.id.status).isShown());
        anchorSends("701", 108, "{\"goods_id\":\"1001\",\"title\":\"Navel oranges 5kg\",\"goods_type\":1,\"vip_price\":29.9}");
        // shown and laid out, so that a finger finds its close button
        waitFor(() -> room.findViewById(R.id.tv_shop_name).isShown() && !room.findViewById(R.id.iv_shop_close).isLayoutRequested());
        touch(room.findViewById(R.id.iv_shop_close));
        waitFor(() -> !room.findViewById(R.id.tv_shop_name).isShown());

        // Earlier starts are cleared so that nextStartedOf sees only what the bag tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        touch(room.findViewById(R.id.layout_shop_car));
        pump();
        assertNotNull(nextStartedOf(LiveShoppingCartActivity.class));
        touch(room.findViewById(R.id.iv_shop));
        // rowOf fails unless the goods list still opens and shows its rows after the bubble was
        // closed.
        rowOf(room.getWindow().getDecorView(), "Fuji apples 3kg");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aReplaysGoodsListOpensNothingAndATapAboveItClosesIt() throws Exception {
        PlayLiveActivity room = enterRoom("13800007052", "703", 5);
        waitFor(() -> interaction(room).findViewById(R.id.iv_shop) != null && room.findViewById(R.id.status).isShown());
        touch(interaction(room).findViewById(R.id.iv_shop));
        View row = rowOf(room.getWindow().getDecorView(), "Hydrating face cream");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // In a replay, tapping a goods row starts no activity.
        row.performClick();
        pump();
        assertNull(nextStarted());

        // The goods list's layout area lies above its rows. A touch there closes the list, which
        // removes the popup view from the decor, so its parent becomes null.
        View list = goodsList(room), above = list.findViewById(R.id.layout);
        settled(above);
        touch(above);
        waitFor(() -> list.getParent() == null);
    }
}
