/*
 * Drives the order list against the test server: each test signs in its own buyer, places orders
 * through the app's services and moves some along with server-side pay and ship calls. It then
 * opens the list at a chosen status and reads the text of the tab pages, which it reaches through
 * the activity's fragmentList.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Orders by status, with the card action that cancels an unpaid order. */
public class OrderListTest extends OrderTest {

    /**
     * The status only picks the tab the list opens on; the screen is started from a fresh host,
     * and opened checks the class the intent names before launching it.
     */
    private static OrderListTabActivity list(int status) throws Exception {
        OrderListTabActivity.startOrderList(host(), status);
        return opened(OrderListTabActivity.class);
    }

    @Test
    public void eachTabShowsItsOrders() throws Exception {
        State.User u = buyer("3030");
        addAddress(u, "Sun", "13900003030");
        String unpaid = placeOrder(u, "1001", "S10011", 1);
        String paid = placeOrder(u, "1003", "S10031", 1);
        // Three orders in three states: one left unpaid, one paid, and one paid and shipped.
        server.payNotify(paid, "ALIPAY");
        String shipped = placeOrder(u, "1005", "S10051", 1);
        server.payNotify(shipped, "ALIPAY");
        server.ship(shipped);

        OrderListTabActivity orders = list(2);
        waitForText(orders, paid);
        // Only the page on show is read, so the unpaid order must be absent there while the paid
        // one appears.
        assertFalse(texts(orders.vp_order_list.getChildAt(orders.vp_order_list.getCurrentItem())).contains(unpaid));

        tap(orders.findViewById(R.id.ty_order_tab), string(R.string.order_wait_get));
        waitForText(orders, shipped);
        // Index 4 is the page behind the order_wait_get tab; its shipped order offers
        // sure_received and the merely paid order is not listed.
        View page = orders.fragmentList.get(4).getView();
        assertTrue(texts(page).contains(string(R.string.sure_received)));
        assertFalse(texts(page).contains(paid));

        tap(orders.findViewById(R.id.ty_order_tab), string(R.string.all));
        waitForText(orders, unpaid);
        page = orders.fragmentList.get(0).getView();
        assertTrue(texts(page).contains(paid));
        assertTrue(texts(page).contains(shipped));
        // Tapping the order number opens its detail page, which should name the goods of 1001.
        tap(page, unpaid);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitForText(detail, "Navel oranges 5kg");
    }

    @Test
    public void cancelAnUnpaidOrderFromItsCard() throws Exception {
        State.User u = buyer("3031");
        addAddress(u, "Li", "13900003031");
        String unpaid = placeOrder(u, "1002", "S10021", 1);
        OrderListTabActivity orders = list(1);
        waitForText(orders, unpaid);
        // The card's cancel action asks first; only the dialog's confirm button sends the cancel,
        // after which the server holds the order at status 5.
        tap(orders.fragmentList.get(1).getView(), string(R.string.cancel_order));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(string(R.string.confirm_cancel_order)));
        tap(ask.findViewById(R.id.btn_submit), string(R.string.sure));
        waitUntil(() -> status(u, unpaid) == 5);
        waitForToast(string(R.string.cancel_succ));
    }

    @Test
    public void noOrdersShowsTheEmptyPage() throws Exception {
        buyer("3032");
        // Integer.MAX_VALUE is passed as the status; a buyer with no orders gets the empty page.
        OrderListTabActivity orders = list(Integer.MAX_VALUE);
        waitForText(orders, string(R.string.empty_no_order));
    }
}
