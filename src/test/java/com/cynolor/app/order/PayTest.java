/*
 * Pays unpaid orders from their detail page: paySheet opens the page and its pay popup, a payment
 * option is tapped, and pay presses the popup's pay button. Hooks on the pay libraries decide
 * whether the next attempt succeeds. A cancelled attempt leaves the order at status 1 with a
 * toast. After a successful one, server.payNotify moves the order to status 2 and the result page
 * is followed. The last test reaches the same sheet from a goods page by buying a gift box.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.dialog.PaymentDialog;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.wxapi.WXPayEntryActivity;
import com.cynolor.server.State;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Paying an unpaid order from its page, and the result page. */
public class PayTest extends OrderTest {

    /** The order page of a new unpaid order, with its pay sheet open. */
    private static OrderDetailActivity paySheet(State.User u, String orderNo) throws Exception {
        // The page shows to_pay2 once the unpaid order loads; its action button opens the pay
        // popup, which counts as ready when its options include 支付宝.
        OrderDetailActivity.startOrderDetail(host(), orderNo);
        OrderDetailActivity page = opened(OrderDetailActivity.class);
        waitForText(page, string(R.string.to_pay2));
        page.findViewById(R.id.btn_action).performClick();
        waitUntil(() -> popup() != null && texts(popup().getContentView()).contains("支付宝"));
        return page;
    }

    private static void pay() throws Exception {
        popup().getContentView().findViewById(R.id.btn_dialog_pay).performClick();
        settle();
    }

    @Test
    public void alipayCancelledLeavesItUnpaidThenPaidShowsTheResult() throws Exception {
        State.User u = buyer("3020");
        addAddress(u, "Zhao", "13900003020");
        String orderNo = placeOrder(u, "1007", "S10071", 1);
        OrderDetailActivity page = paySheet(u, orderNo);
        // With the wallet reported installed, the 云闪付 option can be paid, and its attempt ends
        // cancelled; the flag is turned off again before the test switches to 支付宝.
        UPPayAssistEx.setWalletInstalled(true);
        tap(popup().getContentView(), "云闪付");
        pay();
        waitForToast("云闪付支付取消");
        UPPayAssistEx.setWalletInstalled(false);
        tap(popup().getContentView(), "支付宝");
        pay();
        waitForToast("取消支付");
        assertEquals(1, status(u, orderNo));

        // pay reuses the latest popup, so the same sheet pays again; setNextPaid(true) makes this
        // attempt succeed.
        PayTask.setNextPaid(true);
        pay();
        // Half a second of main-looper time runs what the app posted with a delay; the server then
        // records the payment, and only after that is the result page followed.
        later(500);
        server.payNotify(orderNo, "ALIPAY");
        PayResultActivity result = follow(page, PayResultActivity.class);
        waitForText(result, orderNo);
        assertTrue(texts(result).contains(string(R.string.pay_alipay)));
        assertEquals(2, status(u, orderNo));

        tap(result.getWindow().getDecorView(), "查看订单");
        OrderDetailActivity paid = follow(result, OrderDetailActivity.class);
        waitForText(paid, "Green tea 250g");
        // A paid order's page hides its bottom layout.
        assertEquals(View.GONE, paid.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void wechatPayAnswersThroughItsEntryActivity() throws Exception {
        State.User u = buyer("3021");
        addAddress(u, "Qian", "13900003021");
        String orderNo = placeOrder(u, "1004", "S10041", 2);
        paySheet(u, orderNo);
        // No option is tapped here, and pay leads to WXPayEntryActivity, whose first answer is a
        // cancel shown as a toast.
        pay();
        opened(WXPayEntryActivity.class);
        waitForToast("微信支付取消");
        assertEquals(1, status(u, orderNo));

        WXAPIFactory.setNextPayPaid(true);
        pay();
        WXPayEntryActivity entry = opened(WXPayEntryActivity.class);
        // A paid answer makes the entry activity finish itself and show its success toast; the
        // result page is then followed from it.
        assertTrue(entry.isFinishing());
        assertEquals("微信支付成功", toast());
        server.payNotify(orderNo, "WEIXIN");
        PayResultActivity result = follow(entry, PayResultActivity.class);
        waitForText(result, orderNo);
        assertTrue(texts(result).contains(string(R.string.pay_wechat)));
    }

    @Test
    public void aPaid399BoxOrderOffersItsGiftWhichATapBesideCloses() throws Exception {
        State.User u = buyer("3022");
        addAddress(u, "Sun", "13900003022");
        // from its goods page, by finger: its spec, 立即购买, then the order placed
        ArouterUtils.goToGoodsDetail(host(), "1103", null, 1, 22, 2, "test", "test");
        GoodsDetailsActivity goods = opened(GoodsDetailsActivity.class);
        waitForText(goods, "Gift box 399");
        // its subtitle and its level price, as other goods show theirs
        assertTrue(texts(goods), texts(goods).contains("招商为你精选：Gift box 399") && texts(goods).contains("VIP价\n¥367.08"));
        // its 详情 body, and 收藏 showing it not yet bookmarked
        WebView body = (WebView) ((ViewGroup) goods.findViewById(R.id.webview)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Gift box 399"));
        assertEquals(R.mipmap.ico_collect, shadowOf(((ImageView) goods.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
        touch(goods.findViewById(R.id.layout_buy));
        Dialog sku = ShadowDialog.getLatestDialog();
        touch(find(sku.getWindow().getDecorView(), "礼盒"));
        touch(sku.findViewById(R.id.tv_confirm));
        OrderDetailActivity page = follow(goods, OrderDetailActivity.class);
        waitForText(page, "Gift box 399");
        touch(page.findViewById(R.id.btn_action));
        waitUntil(() -> popup() != null && texts(popup().getContentView()).contains("支付宝"));
        // This buyer has only the order just placed, so the first entry in their list is that
        // order.
        String orderNo = String.valueOf(u.list("orders").get(0).get("order_no"));
        tap(popup().getContentView(), "支付宝");
        PayTask.setNextPaid(true);
        pay();
        later(500);
        server.payNotify(orderNo, "ALIPAY");
        follow(page, PayResultActivity.class);
        // After the result page opens, a PaymentDialog with the gift appears; the test waits until
        // it is the newest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        Dialog gift = ShadowDialog.getLatestDialog();
        // its pictures take the screen's width
        assertEquals(gift.getContext().getResources().getDisplayMetrics().widthPixels, gift.findViewById(R.id.iv_one).getWidth());
        // A touch outside the dialog dismisses it.
        touchOutside(gift);
        assertFalse(gift.isShowing());
    }
}
