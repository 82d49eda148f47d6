/*
 * Tests an order after it is placed: its page, cancelling or leaving it while unpaid, confirming
 * receipt, tracking and refunds. Orders move on through the test server's payNotify, ship and
 * reviewRefund. Status codes are then read back from the server: 2 while paid, 4 after receipt is
 * confirmed, 5 after a cancel and 8 once fully refunded. Refunds spread the coupon over an order's
 * lines and keep a piece's share to the cent. The approved refunds of an order add up to what was
 * paid.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.order.action.view.ExpressActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.refunds.view.ExchangeRecordActivity;
import com.cynolor.app.store.ui.refunds.view.RefundSubmitActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsMoneyGoodsActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsOnlyMoneyActivity;
import com.cynolor.app.store.ui.refunds.view.SelectRefundTypeActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** An order's page, cancelling it unpaid, confirming receipt; leaving an unpaid order; refunds. */
public class OrderDetailTest extends OrderTest {

    /**
     * Opens the page for an order number through the activity's own starter, and returns the
     * activity that was started.
     */
    private static OrderDetailActivity detail(String orderNo) throws Exception {
        OrderDetailActivity.startOrderDetail(host(), orderNo);
        return opened(OrderDetailActivity.class);
    }

    @Test
    public void cancelAnUnpaidOrderFromItsPage() throws Exception {
        State.User u = buyer("3050");
        addAddress(u, "Feng", "13900003050");
        // placeOrder places 2 pieces of S10061, and the order starts unpaid.
        String orderNo = placeOrder(u, "1006", "S10061", 2);
        OrderDetailActivity page = detail(orderNo);
        waitForText(page, "Sun screen SPF50");
        String shown = texts(page);
        assertTrue(shown.contains("Feng"));
        assertTrue(shown.contains(string(R.string.order_wait_pay)));
        assertTrue(shown.contains("x2"));
        // each at the 69.00 charged, not the catalogue's 99.00
        assertTrue(shown, shown.contains("¥69.00"));

        tap(page.getWindow().getDecorView(), string(R.string.cancel_order));
        // The confirm dialog's submit button carries the sure text. After a cancel the server sets
        // status 5 and the page hides its bottom action bar.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit), string(R.string.sure));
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
        // Back on an unpaid order does not leave at once. A dialog asks first, and only its exit
        // button finishes the page.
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
        // The order is paid and then shipped on the server, so the page offers confirm-receipt and
        // lists the shipment as a package.
        server.payNotify(orderNo, "ALIPAY");
        server.ship(orderNo);
        OrderDetailActivity page = detail(orderNo);
        waitForText(page, string(R.string.sure_received));
        assertTrue(texts(page).contains("包裹1"));

        tap(page.findViewById(R.id.layout_bottom), string(R.string.sure_received));
        // Confirming sets status 4, after which the page offers a review.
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
        waitForText(express, "顺丰速运");
        String shown = texts(express);
        // The tracking number is SF followed by the order number without its first character. The
        // trace carries today's date.
        assertTrue(shown, shown.contains("SF" + orderNo.substring(1)));
        assertTrue(shown, shown.contains("已发货"));
        assertTrue(shown, shown.contains("已付款，等待发货"));
        assertTrue(shown, shown.contains(java.time.LocalDate.now().toString()));
    }

    /** A line of the order, as the order's page hands it to the refund form. */
    private static Goods line(String orderNo, int i) {
        // Reads the order's lines from the store service and blocks until they arrive. Index i
        // follows the order in which the server lists the lines.
        return RetrofitUtils.getStoreService().getOrderDetail(orderNo).blockingFirst().getData().shopping_items.item_list.get(i);
    }

    /** Asks for a refund of one piece of the line through its form; the refund asked for. */
    private static Map<String, Object> refundOne(State.User u, String orderNo, Goods line, String paid, String most) throws Exception {
        // The refund count before submitting marks where the new refund will land, so an open
        // refund is not mistaken for this one.
        int before = u.list("refunds").size();
        RefundSubmitActivity.startOnlyMoney(host(), orderNo, line, false);
        RefundSubmitActivity form = opened(RefundSubmitActivity.class);
        // The form shows what the line paid and the most that one piece can get back, and both
        // must match the strings the caller passes.
        assertTrue(texts(form), texts(form).contains(paid) && texts(form).contains(most));
        ((Spinner) form.findViewById(R.id.btn_refunds_reason)).setSelection(2);
        touch(form.findViewById(R.id.btn_submit));
        waitUntil(() -> u.list("refunds").size() > before);
        Map<String, Object> r = u.list("refunds").get(before);
        assertEquals(line.order_item_id, r.get("order_item_id"));
        return r;
    }

    /** Two lines refunded one after the other, each its share of the 103.90 paid (113.90 less the coupon's 10.00), a piece's to the cent. */
    @Test
    public void refundOneOfALineThenStaffApproveIt() throws Exception {
        State.User u = buyer("3054");
        addAddress(u, "Qin", "13900003054");
        RetrofitUtils.getStoreService().couponAdd("c1", "", "").blockingFirst();
        String address = String.valueOf(u.list("addresses").get(0).get("address_id"));
        // Two boards at 42.00 and one orange at 29.90 make 84.00 + 29.90 = 113.90, and less the
        // coupon's 10.00 that is 103.90.
        String goods = "[{\"goods_id\":\"1004\",\"sku_code\":\"S10041\",\"num\":2},{\"goods_id\":\"1001\",\"sku_code\":\"S10011\",\"num\":1}]";
        String orderNo = RetrofitUtils.getStoreService().addOrder(address, goods, "", (String) u.list("coupons").get(0).get("coupon_id"), null, "",
                "app_android", null, null, null, "0.0", null).blockingFirst().getData().order_no;
        assertEquals(103.9, (Double) order(u, orderNo).get("total"), 0.001);
        server.payNotify(orderNo, "ALIPAY");
        Goods boards = line(orderNo, 0);
        Goods oranges = line(orderNo, 1);
        // the lines' shares of the coupon: 84.00 -> 76.62 (38.3126 a board, kept to the cent), 29.90 -> 27.28
        assertEquals(103.9, boards.paid * boards.num + oranges.paid * oranges.num, 0.001);
        Map<String, Object> r = refundOne(u, orderNo, boards, "实付¥76.62", "最多可退¥38.31");
        assertEquals(38.31, (Double) r.get("refund"), 0.001);
        // the other line of the order, with the first refund still open
        Map<String, Object> second = refundOne(u, orderNo, oranges, "实付¥27.28", "最多可退¥27.28");
        assertEquals(27.28, (Double) second.get("refund"), 0.001);
        // At this point only the board line counts a refunded piece, and the orange line's
        // refund_goods_num is still 0.
        assertEquals(1, line(orderNo, 0).refund_goods_num);
        assertEquals(0, line(orderNo, 1).refund_goods_num);

        // Staff approve the first refund on the server. Its page then shows the approved title,
        // 38.31, the reason and one piece.
        server.reviewRefund((String) r.get("refund_no"), true, null);
        RefundsOnlyMoneyActivity.start(host(), (String) r.get("refund_no"));
        RefundsOnlyMoneyActivity page = opened(RefundsOnlyMoneyActivity.class);
        waitUntil(() -> string(R.string.apply_refuse_succ).equals(((TextView) page.findViewById(R.id.tv_status_title)).getText().toString()));
        String shown = texts(page);
        assertTrue(shown, shown.contains("38.31元") && shown.contains("运输途中损坏") && shown.contains("x1"));
        // one board is left to refund: the order stays paid
        assertEquals(2, status(u, orderNo));

        // a finger on 协商记录 opens the refund's history
        touch(findText(page.getWindow().getDecorView(), string(R.string.exchange_record)));
        ExchangeRecordActivity log = opened(ExchangeRecordActivity.class);
        waitForText(log, "退款已同意");
        assertTrue(texts(log).contains("申请退款"));

        // the last board: once every piece is refunded, so is the order, for all 103.90 paid
        Map<String, Object> last = refundOne(u, orderNo, line(orderNo, 0), "实付¥76.62", "最多可退¥38.31");
        // Approving the orange's refund still leaves one board unrefunded, so the status stays 2.
        // Approving the last board's refund moves the order to 8.
        server.reviewRefund((String) second.get("refund_no"), true, null);
        assertEquals(2, status(u, orderNo));
        server.reviewRefund((String) last.get("refund_no"), true, null);
        assertEquals(8, status(u, orderNo));
        assertEquals(38.31, (Double) last.get("refund"), 0.001);
        // The three approved refunds add up to the whole amount paid: 38.31 + 27.28 + 38.31 =
        // 103.90.
        assertEquals(103.9, (Double) r.get("refund") + (Double) second.get("refund") + (Double) last.get("refund"), 0.001);
        // it reads as refunded on its card in the list and on its page, not as 支付中
        OrderListTabActivity.startOrderList(host(), Integer.MAX_VALUE);
        OrderListTabActivity orders = opened(OrderListTabActivity.class);
        waitForText(orders, orderNo);
        // The list is opened with Integer.MAX_VALUE, and the card checked is the first fragment of
        // fragmentList.
        View card = orders.fragmentList.get(0).getView();
        assertEquals(string(R.string.order_refund), ((TextView) card.findViewById(R.id.tv_order_status)).getText().toString());
        assertFalse(texts(card).contains(string(R.string.paying)));
        tap(card, orderNo);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil(() -> find(detail.getWindow().getDecorView(), string(R.string.order_refund)) != null);
        assertFalse(texts(detail).contains(string(R.string.paying)));
    }

    @Test
    public void aCancelledRefundGivesTheLineBackAndARefusalShowsItsReason() throws Exception {
        State.User u = buyer("3055");
        String address = addAddress(u, "Yan", "13900003055");
        // six oranges less the coupon's 10.00: 169.40, a piece's 28.2333 kept as 28.23
        RetrofitUtils.getStoreService().couponAdd("c1", "", "").blockingFirst();
        // Six oranges at 29.90 are 179.40, and less the coupon's 10.00 that is 169.40. A piece's
        // share is 28.2333, kept as 28.23.
        String orderNo = RetrofitUtils.getStoreService().addOrder(address, skuList("1001", "S10011", 6), "", (String) u.list("coupons").get(0).get("coupon_id"),
                null, "", "app_android", null, null, null, "0.0", null).blockingFirst().getData().order_no;
        server.payNotify(orderNo, "ALIPAY");
        // items joins the order_item_id and a piece count with a colon, here one piece.
        String items = line(orderNo, 0).order_item_id + ":1";
        RetrofitUtils.getStoreService().applyRefunds(items, 1, orderNo, "Changed my mind", "", 1).blockingFirst();
        Map<String, Object> first = u.list("refunds").get(0);
        // the other five, approved while the first is open, take what is left of the line's share
        RetrofitUtils.getStoreService().applyRefunds(line(orderNo, 0).order_item_id + ":5", 1, orderNo, "Changed my mind", "", 1).blockingFirst();
        Map<String, Object> rest = u.list("refunds").get(1);
        // The five pieces are approved while the one-piece refund is still open. They take 169.40
        // - 28.23 = 141.17.
        server.reviewRefund((String) rest.get("refund_no"), true, null);
        RefundsOnlyMoneyActivity.start(host(), (String) first.get("refund_no"));
        RefundsOnlyMoneyActivity page = opened(RefundsOnlyMoneyActivity.class);
        // Cancelling from the refund's page and agreeing in the dialog sets that refund's status
        // to 9.
        page.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        waitUntil(() -> n(first.get("status")) == 9);
        // Five of the six pieces are refunded, so the order stays paid at status 2.
        assertEquals(2, status(u, orderNo));

        RetrofitUtils.getStoreService().applyRefunds(items, 1, orderNo, "Changed my mind", "", 1).blockingFirst();
        Map<String, Object> again = u.list("refunds").get(2);
        // The refund is refused with a reason. Its page shows that reason under the refused title,
        // and the order stays at 2.
        server.reviewRefund((String) again.get("refund_no"), false, "Opened already");
        RefundsOnlyMoneyActivity.start(host(), (String) again.get("refund_no"));
        RefundsOnlyMoneyActivity refused = opened(RefundsOnlyMoneyActivity.class);
        waitForText(refused, "Opened already");
        assertEquals(string(R.string.apply_refuse), ((TextView) refused.findViewById(R.id.tv_status_title)).getText().toString());
        assertEquals(2, status(u, orderNo));

        // the piece the cancel and the refusal gave back: the approved refunds add up to what was paid
        RetrofitUtils.getStoreService().applyRefunds(items, 1, orderNo, "Changed my mind", "", 1).blockingFirst();
        Map<String, Object> last = u.list("refunds").get(3);
        server.reviewRefund((String) last.get("refund_no"), true, null);
        // The last piece is approved, so 141.17 + 28.23 = 169.40, the order's stored total.
        assertEquals((Double) order(u, orderNo).get("total"), (Double) rest.get("refund") + (Double) last.get("refund"), 0.001);
    }

    /** A refund the server turns down keeps its form open, with no word of success. */
    @Test
    public void aRefusedRefundKeepsItsForm() throws Exception {
        State.User u = buyer("3056");
        addAddress(u, "Su", "13900003056");
        String orderNo = placeOrder(u, "1001", "S10011", 1);
        server.payNotify(orderNo, "ALIPAY");
        Goods piece = line(orderNo, 0);
        RefundSubmitActivity.startOnlyMoney(host(), orderNo, piece, false);
        RefundSubmitActivity form = opened(RefundSubmitActivity.class);
        // the one piece is asked back elsewhere while the form is open
        RetrofitUtils.getStoreService().applyRefunds(piece.order_item_id + ":1", 1, orderNo, "Changed my mind", "", 1).blockingFirst();
        ((Spinner) form.findViewById(R.id.btn_refunds_reason)).setSelection(2);
        // Submit now asks for a piece that is already under refund, and the server's refusal comes
        // back as a toast. The form stays open, shows no success toast and leaves only the one
        // refund.
        touch(form.findViewById(R.id.btn_submit));
        waitUntil(() -> toast() != null && toast().startsWith("不能退1件"));
        assertFalse(form.isFinishing());
        assertFalse(ShadowToast.showedToast(string(R.string.submit_succ)));
        assertEquals(1, u.list("refunds").size());
    }

    /** A received order's line offers both refund types; the chosen type opens its form. */
    @Test
    public void chooseTheRefundType() throws Exception {
        State.User u = buyer("3059");
        addAddress(u, "Lu", "13900003059");
        String orderNo = placeOrder(u, "1001", "S10011", 1);
        // The page is started with the line and 3, and lists both refund types. The
        // return-and-refund choice opens the form with BSNL_type 2.
        SelectRefundTypeActivity.start(host(), orderNo, line(orderNo, 0), 3);
        SelectRefundTypeActivity page = opened(SelectRefundTypeActivity.class);
        assertTrue(texts(page).contains("仅退款"));
        tap(page.getWindow().getDecorView(), "退货退款");
        RefundSubmitActivity form = opened(RefundSubmitActivity.class);
        assertEquals(2, form.getIntent().getIntExtra("BSNL_type", 0));
        // its 提交 answers a finger on the screen: no reason chosen yet
        touch(form.findViewById(R.id.btn_submit));
        assertEquals(string(R.string.select_reason), toast());
    }

    /** A return's page shows 协商记录 on the screen, and a finger on it opens the return's history. */
    @Test
    public void aReturnsPageOpensItsHistory() throws Exception {
        State.User u = buyer("3058");
        addAddress(u, "Xu", "13900003058");
        String orderNo = placeOrder(u, "1001", "S10011", 1);
        server.payNotify(orderNo, "ALIPAY");
        server.ship(orderNo);
        // applyRefunds is called here with extra arguments and 2 as its last argument, where the
        // money-only refunds pass 1. The order was shipped first.
        RetrofitUtils.getStoreService().applyRefunds(line(orderNo, 0).order_item_id + ":1", 1, orderNo, "", "s1", "Wrong size", "", 2).blockingFirst();
        RefundsMoneyGoodsActivity.start(host(), (String) u.list("refunds").get(0).get("refund_no"));
        RefundsMoneyGoodsActivity page = opened(RefundsMoneyGoodsActivity.class);
        waitForText(page, "Wrong size");
        touch(findText(page.getWindow().getDecorView(), string(R.string.exchange_record)));
        ExchangeRecordActivity log = opened(ExchangeRecordActivity.class);
        // The history opens on the request the refund began with.
        waitForText(log, "申请退款");
    }
}
