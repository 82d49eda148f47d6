package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.order.action.view.ExpressActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 40-42: an order's page, cancelling it unpaid, confirming receipt; and leaving an unpaid order (job 35). */
public class OrderDetailTest extends OrderTest {

    private static OrderDetailActivity detail(String orderNo) throws Exception {
        OrderDetailActivity.startOrderDetail(host(), orderNo);
        return opened(OrderDetailActivity.class);
    }

    @Test
    public void cancelAnUnpaidOrderFromItsPage() throws Exception {
        State.User u = buyer("3050");
        addAddress(u, "Feng", "13900003050");
        String orderNo = placeOrder(u, "1006", "S10061", 2);
        OrderDetailActivity page = detail(orderNo);
        waitForText(page, "Sun screen SPF50");
        String shown = texts(page);
        assertTrue(shown.contains("Feng"));
        assertTrue(shown.contains(string(R.string.order_wait_pay)));
        assertTrue(shown.contains("x2"));

        tap(page.getWindow().getDecorView(), string(R.string.cancel_order));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.sure));
        waitUntil(() -> status(u, orderNo) == 5);
        waitForToast(string(R.string.cancel_succ));
        waitUntil(() -> page.findViewById(R.id.layout_bottom).getVisibility() == View.GONE);
    }

    @Test
    public void leavingAnUnpaidOrderAsksFirst() throws Exception {
        State.User u = buyer("3051");
        addAddress(u, "Chu", "13900003051");
        OrderDetailActivity page = detail(placeOrder(u, "1008", "S10081", 1));
        waitForText(page, "Glass storage jars");
        page.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        String shown = texts(ask.getWindow().getDecorView());
        assertTrue(shown, shown.contains(string(R.string.sure_exit_pay)));
        tap(ask.getWindow().getDecorView(), string(R.string.sure_exit));
        assertTrue(page.isFinishing());
    }

    @Test
    public void confirmReceiptOfAShippedOrderThenReviewIsOffered() throws Exception {
        State.User u = buyer("3052");
        addAddress(u, "Wei", "13900003052");
        String orderNo = placeOrder(u, "1002", "S10022", 1);
        server.payNotify(orderNo, "ALIPAY");
        server.ship(orderNo);
        OrderDetailActivity page = detail(orderNo);
        waitForText(page, string(R.string.sure_received));

        tap(page.findViewById(R.id.layout_bottom), string(R.string.sure_received));
        waitUntil(() -> status(u, orderNo) == 4);
        waitForToast(string(R.string.confirm_succ));
        waitForText(page, string(R.string.at_once_eval));
    }

    @Test
    public void trackTheShipment() throws Exception {
        State.User u = buyer("3053");
        addAddress(u, "Jiang", "13900003053");
        String orderNo = placeOrder(u, "1004", "S10042", 1);
        server.payNotify(orderNo, "WEIXIN");
        server.ship(orderNo);
        ExpressActivity.start(host(), orderNo);
        ExpressActivity express = opened(ExpressActivity.class);
        waitForText(express, "SF Express");
        String shown = texts(express);
        assertTrue(shown, shown.contains("SF" + orderNo.substring(1)));
        assertTrue(shown, shown.contains("Shipped"));
        assertTrue(shown, shown.contains("Paid, waiting for delivery"));
    }
}
