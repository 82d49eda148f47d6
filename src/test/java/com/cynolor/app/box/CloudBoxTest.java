/*
 * Drives the box plan screens in Robolectric against the test server that BoxTest provides. The
 * tests cover a series' goods list leading into a goods detail, the counters on the my-box
 * dashboard, and a top director's subscription from ordering through Alipay payment to the cloud
 * stock. Each test first creates its users and their settings on the server state, then opens
 * screens through the shared helpers. Server answers arrive asynchronously, so the tests await the
 * rendered texts before they assert anything.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cynolor.app.R;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetails2Activity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.CloudSubscriptionActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.MyBoxActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class CloudBoxTest extends BoxTest {

    /**
     * Every test that reaches MyBoxActivity through this helper runs cachePermissions first, so
     * they all share the same permission setup.
     */
    private static MyBoxActivity myBox() throws Exception {
        cachePermissions();
        return open(MyBoxActivity.class, new Intent(host(), MyBoxActivity.class));
    }

    /** A box plan's goods, each opening its goods detail as sold from the series, with the series' freight pieces. */
    @Test
    public void seriesGoods() throws Exception {
        user("090");
        android.app.Activity host = host();
        BoxSubListActivity.start(host, "bx2", "Kitchen box", "home");
        BoxSubListActivity a = next(host, BoxSubListActivity.class);
        // The list loads from the server, so both goods names are awaited before any assertion or
        // click.
        await(() -> texts(a).contains("Cast iron pan 28cm") && texts(a).contains("Bamboo cutting board"));
        assertTrue(texts(a).contains("Kitchen box"));
        clickIn(a, "Bamboo cutting board", 0);
        Intent detail = started(a);
        // The goods detail is keyed by the series id bx2, while the clicked goods travels as the
        // activity id 1004. From type 11, six continued pieces and the box page mark it as sold
        // from the series.
        assertEquals("bx2", detail.getStringExtra("BSNL_goods_id"));
        assertEquals("1004", detail.getStringExtra("BSNL_activity_id"));
        assertEquals(11, detail.getIntExtra("BSNL_from_type", 0));
        assertEquals(6, detail.getIntExtra("BSNL_continue_piece", 0));
        assertEquals("box", detail.getStringExtra("BSNL_from_page"));
        // Robolectric only records started activities and does not launch them, so the recorded
        // intent is opened by hand.
        GoodsDetails2Activity goods = open(GoodsDetails2Activity.class, detail);
        await(() -> texts(goods).contains("Bamboo cutting board"));
        // sold as its box: one SKU, the spec row reads the pieces a box holds
        assertTrue(texts(goods).contains("3件/箱"));
    }

    /** The counters of my applications, my team's applications and my deliveries, and a tip. */
    @Test
    public void dashboard() throws Exception {
        // Builds a chain of superiors through parent_id: 093 under 092, and 092 under 091. 092
        // applies for two boxes before 091 exists.
        State.User boss = user("092");
        State.User child = user("093");
        child.settings.put("parent_id", boss.id);
        applyFor(boss, 2, "for my shop");
        State.User u = user("091");
        boss.settings.put("parent_id", u.id);
        signIn("13800006092");
        applyFor(u, 1, "one box");
        applyFor(u, 2, "two boxes");
        MyBoxActivity a = myBox();
        // The pending counter is filled from the server and so is awaited. The expected figures
        // are two pending applications and one awaiting approval, with the unpaid counter at zero.
        await(() -> string(R.string.formatted_order_pending, 2).equals(text(a, R.id.tv_subscribe_pending)));
        assertEquals(string(R.string.formatted_order_pending, 1), text(a, R.id.tv_approval_pending));
        assertEquals(string(R.string.formatted_order_unpay, 0), text(a, R.id.tv_unpay));
        click(a, R.id.tv_subscribe_tip);
        // The tip opens a dialog, and its content is read from the window of Robolectric's latest
        // dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.subscribe_content)));
        click(a, R.id.tv_approval_pending);
        // Tapping the approval counter starts a screen whose intent asks for item 1.
        assertEquals(1, started(a).getIntExtra("BSNL_approve_current_item", 0));
    }

    /** A top director's 申购 on a series goods orders boxes, with no freight; paying the subscription order fills the cloud stock and finishes it. */
    @Test
    public void topDirectorSubscribes() throws Exception {
        State.User u = user("094");
        // cloud_top marks the user as a top director, which makes the dashboard show its
        // highest-level subscribe section.
        u.settings.put("cloud_top", true);
        MyBoxActivity box = myBox();
        await(() -> box.findViewById(R.id.layout_subscribe_highest).getVisibility() == View.VISIBLE);
        GoodsDetails2Activity goods = oranges(box);
        click(goods, R.id.tv_subscribe);
        DeliveryPageActivity page = next(goods, DeliveryPageActivity.class);
        // x1 is the one box ordered, and the pay button's 29.90 is the box price alone.
        await(() -> texts(page).contains("x1"));
        // nothing ships: no freight on the boxes' price
        assertTrue(texts(page), texts(page).contains("去支付\n29.90"));
        click(page, R.id.btn_action);
        await(() -> !u.list("orders").isEmpty());
        Map<String, Object> order = u.list("orders").get(0);
        // box_order_type 1 marks a subscription order. The value is read through Number so that
        // any numeric type compares.
        assertEquals(1.0, ((Number) order.get("box_order_type")).doubleValue(), 0);
        page.finish();

        click(box, R.id.tv_subscribe_more);
        CloudSubscriptionActivity list = next(box, CloudSubscriptionActivity.class);
        String no = (String) order.get("order_no");
        await(() -> texts(list).contains(no));
        // Each row shows its creation date; today's date as LocalDate prints it (yyyy-MM-dd) is
        // matched, followed by a space.
        assertTrue(texts(list).contains(java.time.LocalDate.now() + " "));
        // the unpaid order's pay area: its total and 去支付
        assertTrue(texts(list), texts(list).contains("29.90\n去支付"));
        clickIn(list, no, R.id.btn_pay);
        View sheet = popup().getContentView();
        tap(sheet, "支付宝");
        // This is set before the pay button is clicked, because that click makes the payment call.
        PayTask.setNextPaid(true);
        sheet.findViewById(R.id.btn_dialog_pay).performClick();
        // Lets the payment call settle for 500 ms before payNotify plays the Alipay notification
        // for this order number.
        pass(500);
        server.payNotify(no, "ALIPAY");
        // After the notification, the stock query for goods 1001 and SKU S10011 returns one box,
        // the one subscribed.
        assertEquals(1, com.cynolor.app.base.api.retrofit.RetrofitUtils.getStoreService().getStockQuery("1001", "S10011", null).blockingFirst().getData().get(0).stock_number);
        // the paid subscription is finished: its boxes are in the cloud stock
        PayResultActivity result = next(box, PayResultActivity.class);
        click(result, R.id.btn_look_order);
        DeliveryPageActivity detail = next(result, DeliveryPageActivity.class);
        await(() -> texts(detail).contains("已将商品加至您的云仓中"));
        // A finished subscription reads as added to the cloud stock, and not as paid and waiting
        // to ship.
        assertFalse(texts(detail).contains("已付款，等待发货"));
        // the paid order's row has no pay area
        click(box, R.id.tv_subscribe_more);
        // The list is opened anew, so the row is rendered from the paid order's state.
        CloudSubscriptionActivity paid = next(box, CloudSubscriptionActivity.class);
        await(() -> texts(paid).contains(no));
        assertFalse(texts(paid), texts(paid).contains("去支付"));
    }
}
