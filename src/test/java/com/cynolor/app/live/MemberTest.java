/*
 * Covers the member area end to end through Robolectric: the member centre and its card choice,
 * buying the VIP card with WeChat pay, the payment and card records, and member-only goods. buyVip
 * is the shared path. It picks a gift on the pay screen, places the member order, answers the
 * WeChat step as paid or cancelled through WXAPIFactory.setNextPayPaid, and runs
 * WXPayEntryActivity on the intent the app starts. An order counts as paid once server.payNotify
 * has given it a pay_time, and paidCards counts exactly those orders. Each test signs in with its
 * own phone number, so the orders it reads belong to that user alone.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.member.view.DiscountGoodsActivity;
import com.cynolor.app.member.view.MemberCardHistoryActivity;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.member.view.MyVipMemberActivity;
import com.cynolor.app.member.view.PayRecordActivity;
import com.cynolor.app.member.view.PayRecordDetailActivity;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynolor.server.State;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The member centre, buying a card, its records and cards, member goods. */
public class MemberTest extends LiveTest {

    /**
     * Buys the VIP card from its pay screen with WeChat pay (the first channel), the pay stand-in
     * answering paid or cancelled; returns the member order.
     */
    private static Map<String, Object> buyVip(String phone, boolean paid) throws Exception {
        // Type 1 opens the pay screen for the VIP card; the centre test shows the same type paired
        // with card id mc1.
        MemberPayActivity.start(host(), 1);
        MemberPayActivity pay = opened(MemberPayActivity.class);
        assertShows(pay.getWindow().getDecorView(), "VIP card");
        assertShows(pay.getWindow().getDecorView(), "¥ 99.00");
        // a finger brings the gift's row into the list's view and picks it by its name
        RecyclerView gifts = pay.findViewById(R.id.recyclerView_gift);
        // Scrolls by the distance between the row's bottom and the list's height, so the row lies
        // inside the visible area before the touch. For example, a row ending at 900 in a list 600
        // high scrolls by 300.
        gifts.scrollBy(0, rowOf(gifts, "Fuji apples 3kg").getBottom() - gifts.getHeight());
        touch(findText(gifts, "Fuji apples 3kg"));
        pump();
        // The popup from before the tap is kept so the wait below can tell when a new one, the pay
        // sheet, has opened.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        State.User u = user(phone);
        // The newest member order is the last in the list, the one this tap created; an earlier
        // cancelled try by the same user stays as an older entry.
        Map<String, Object> order = u.list("memberOrders").get(u.list("memberOrders").size() - 1);
        assertEquals("mc1", order.get("card_id"));
        assertEquals("1002", order.get("gift_goods_id"));

        assertShows(latestPopup(), "微信支付");
        // Set before the tap, so the WeChat request that the tap leads to gets this outcome.
        WXAPIFactory.setNextPayPaid(paid);
        latestPopup().findViewById(R.id.btn_dialog_pay).performClick();
        // A trade_no on the order shows the server has answered the pay request before the WeChat
        // activity is looked for.
        waitFor(() -> order.get("trade_no") != null);
        Intent wechat = null;
        // Up to 50 pumps give the app's asynchronous pay step time to start WXPayEntryActivity,
        // and the loop stops as soon as that intent appears.
        for (int i = 0; i < 50 && wechat == null; i++) {
            pump();
            wechat = nextStartedOf(WXPayEntryActivity.class);
        }
        assertNotNull(wechat);
        // Building WXPayEntryActivity from the captured intent runs the app's handling of the
        // WeChat answer, which is where paid or cancelled reaches the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        pump();
        return order;
    }

    private static long paidCards(String phone) {
        // Only orders with a pay_time count; a cancelled try's order stays in the list without
        // one.
        return user(phone).list("memberOrders").stream().filter(o -> o.get("pay_time") != null).count();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void memberCentreOffersTheCardsAndOpensThePayScreen() throws Exception {
        MemberCenterActivity.start(host());
        // With no one signed in, the centre sends the user to the login home instead of opening.
        assertEquals(LoginHomeActivity.class.getName(), nextStarted());

        signIn("13800007100");
        MemberCenterActivity.start(host());
        MemberCenterActivity centre = opened(MemberCenterActivity.class);
        View page = centre.getWindow().getDecorView();
        assertShows(page, "13800007100");
        assertShows(page, "VIP card");
        assertShows(page, "Navel oranges 5kg");

        // a finger picks the VIP card, then 立即升级 pays for it; the price bar's middle pays too
        touch(rowOf(page, "VIP card"));
        // The price bar reads 99.00 once the VIP card is selected, so waiting on it confirms the
        // touch hit the card row.
        waitFor(() -> "99.00".equals(((TextView) centre.findViewById(R.id.layout_price).findViewById(R.id.tv_price)).getText().toString()));
        assertShows(centre.findViewById(R.id.recyclerview_privilege), "会员免费领");
        touch(findText(page, "立即升级"));
        pump();
        Intent pay = shadowOf(centre).getNextStartedActivity();
        assertEquals(MemberPayActivity.class.getName(), pay.getComponent().getClassName());
        // The intent carries type 1 and the chosen card id mc1.
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("mc1", pay.getStringExtra("id"));
        touch(centre.findViewById(R.id.layout_price));
        pump();
        assertEquals(MemberPayActivity.class.getName(), nextStarted());

        // a card that doesn't exist: the error page in place of the page's content, and nothing to pay
        MemberPayActivity.start(host(), 1, "mc9");
        MemberPayActivity none = opened(MemberPayActivity.class);
        // 重新加载 is the reload prompt; the hidden gift list and the absent 立即支付 show that no path to
        // payment is offered.
        assertShows(none.getWindow().getDecorView(), "重新加载");
        assertFalse(none.findViewById(R.id.recyclerView_gift).isShown());
        assertNull(findText(none.getWindow().getDecorView(), "立即支付"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aCardStaysUnpaidUntilThePaymentGoesThrough() throws Exception {
        signIn("13800007101");
        Map<String, Object> unpaid = buyVip("13800007101", false);
        // A cancelled WeChat pay opens no result page and leaves pay_time null.
        assertNull(nextStartedOf(PayResultActivity.class));
        assertNull(unpaid.get("pay_time"));
        assertEquals(0, paidCards("13800007101"));

        Map<String, Object> order = buyVip("13800007101", true);
        assertNotNull(nextStartedOf(PayResultActivity.class));
        // Only after the server-side notice from payNotify does the order count as paid.
        server.payNotify((String) order.get("order_no"), "WEIXIN");
        assertEquals(1, paidCards("13800007101"));

        MemberCenterActivity.start(host());
        MemberCenterActivity centre = opened(MemberCenterActivity.class);
        // The centre's expiry reads one year from today, so a VIP card paid now lasts a year.
        assertShows(centre.getWindow().getDecorView(), java.time.LocalDate.now().plusYears(1) + "到期");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aCardPaidOnItsPaySheetAfterACancelledTryShowsItsResult() throws Exception {
        signIn("13800007104");
        Map<String, Object> order = buyVip("13800007104", false);
        // the pay sheet stays up: 继续支付, and this time WeChat pays
        WXAPIFactory.setNextPayPaid(true);
        touch(latestPopup().findViewById(R.id.btn_dialog_pay));
        pump();
        Intent[] wechat = {null};
        // The one-element array lets the lambda keep the intent it finds, since a lambda can't
        // assign a local variable.
        waitFor(() -> (wechat[0] = nextStartedOf(WXPayEntryActivity.class)) != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat[0]).setup();
        pump();
        server.payNotify((String) order.get("order_no"), "WEIXIN");
        PayResultActivity result = opened(PayResultActivity.class);
        waitFor(() -> order.get("order_no").equals(((TextView) result.findViewById(R.id.tv_order_no)).getText().toString()));
        // pay_time is held in milliseconds and getSimpleFullTime is given seconds, hence the
        // division by 1000.
        assertEquals(DataUtil.getSimpleFullTime((Long) order.get("pay_time") / 1000), ((TextView) result.findViewById(R.id.tv_pay_data)).getText().toString());
    }

    @Test
    public void paymentRecordsCardsAndCardHistoryShowAPaidCard() throws Exception {
        signIn("13800007102");
        // A cancelled try comes first so the records page has an unpaid order that it must leave
        // out.
        buyVip("13800007102", false);
        Map<String, Object> order = buyVip("13800007102", true);
        server.payNotify((String) order.get("order_no"), "WEIXIN");
        String no = (String) order.get("order_no");

        PayRecordActivity.start(host());
        PayRecordActivity records = opened(PayRecordActivity.class);
        assertShows(records.getWindow().getDecorView(), "-99");
        String shown = texts(records.getWindow().getDecorView());
        // the purchase, not the cancelled try
        assertEquals(shown, 1, shown.split(java.time.LocalDate.now().toString(), -1).length - 1);
        tapRow(records.getWindow().getDecorView(), "-99");
        // The row passes the order number under orderNo.
        assertEquals(no, nextStartedOf(PayRecordDetailActivity.class).getStringExtra("orderNo"));
        PayRecordDetailActivity.start(host(), no);
        PayRecordDetailActivity detail = opened(PayRecordDetailActivity.class);
        assertShows(detail.getWindow().getDecorView(), "¥99.00");
        assertShows(detail.getWindow().getDecorView(), (String) order.get("trade_no"));
        // the gift, to take within 30 days of the payment, goes to an order; then its record opens that order
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertShows(detail.getWindow().getDecorView(), java.time.LocalDate.now().format(day) + "-" + java.time.LocalDate.now().plusDays(30).format(day));
        assertShows(detail.getWindow().getDecorView(), "Fuji apples 3kg");
        // A delivery address is added through the account service first, so taking the gift can
        // reach checkout with one.
        RetrofitUtils.getAccountService().addAddress("Tester", "86", "13800007102", "China", "Guangdong", "Shenzhen", "Nanshan", "1 Test Road", "1").blockingFirst();
        findText(detail.getWindow().getDecorView(), "立即提货").performClick();
        Intent[] take = {null};
        waitFor(() -> (take[0] = nextStartedOf(OrderDetailActivity.class)) != null);
        OrderDetailActivity checkout = Robolectric.buildActivity(OrderDetailActivity.class, take[0]).setup().get();
        assertShows(checkout.getWindow().getDecorView(), "Fuji apples 3kg");
        // the gift's coupon, given with the card, is applied
        assertShows(checkout.getWindow().getDecorView(), string(R.string.discount_down, 26.5f));
        checkout.findViewById(R.id.btn_action).performClick();
        // An order in the user's list shows the checkout was submitted; after that, the record
        // offers 查看订单.
        waitFor(() -> !user("13800007102").list("orders").isEmpty());
        PayRecordDetailActivity.start(host(), no);
        View taken = opened(PayRecordDetailActivity.class).getWindow().getDecorView();
        assertShows(taken, "查看订单");
        findText(taken, "查看订单").performClick();
        // The link opens the first order by its order_no, passed under BSNL_order_id.
        assertEquals(user("13800007102").list("orders").get(0).get("order_no"), nextStartedOf(OrderDetailActivity.class).getStringExtra("BSNL_order_id"));

        MyVipMemberActivity cards = opened(host(), MyVipMemberActivity.class);
        assertShows(cards.getWindow().getDecorView(), "立即赠送");
        assertShows(cards.getWindow().getDecorView(), "有效期" + java.time.LocalDate.now().plusYears(1));
        findText(cards.getWindow().getDecorView(), "立即赠送").performClick();
        // Giving the card away opens the share dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        MemberCardHistoryActivity history = opened(host(), MemberCardHistoryActivity.class);
        // 购买 marks the purchase entry in the card's history.
        assertShows(history.getWindow().getDecorView(), "购买");
    }

    @Test
    public void memberGoodsAreForMembersOnly() throws Exception {
        signIn("13800007103");
        // BSNL_type 30 opens the member goods list; type 31 below opens a list whose row leads to
        // a goods detail.
        Intent free = new Intent(host(), DiscountGoodsActivity.class).putExtra("BSNL_type", 30);
        host().startActivity(free);
        DiscountGoodsActivity page = opened(DiscountGoodsActivity.class);
        View row = rowOf(page.getWindow().getDecorView(), "Navel oranges 5kg");
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Every seeded good is listed, even for a non-member.
        assertEquals(server.state().kind("goods").size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        row.findViewById(R.id.tv_buy_now).performClick();
        // A non-member's buy tap is refused with this toast.
        assertEquals("抱歉您未达到参与活动的条件", toast());

        // a retried order for the Diamond card is that card's, and once paid the member passes
        String no = RetrofitUtils.getMemberService().buildMemberOrder(null).blockingFirst().getData();
        // getMemberCardOrder ties the number from buildMemberOrder to card mc2, whose total of
        // 399.0 is checked next.
        RetrofitUtils.getMemberService().getMemberCardOrder(null, no, "mc2", null, 0).blockingFirst();
        Map<String, Object> order = user("13800007103").list("memberOrders").get(0);
        assertEquals(399.0, ((Number) order.get("total")).doubleValue(), 0);
        server.payNotify(no, "WEIXIN");
        // The second sign-in comes after the payment, so the session starts with the paid card.
        signIn("13800007103");
        host().startActivity(free);
        DiscountGoodsActivity member = opened(DiscountGoodsActivity.class);
        rowOf(member.getWindow().getDecorView(), "Navel oranges 5kg").findViewById(R.id.tv_buy_now).performClick();
        // As a member, the buy tap goes straight to checkout.
        assertEquals(OrderDetailActivity.class.getName(), nextStarted());

        Intent low = new Intent(host(), DiscountGoodsActivity.class).putExtra("BSNL_type", 31);
        host().startActivity(low);
        DiscountGoodsActivity open = opened(DiscountGoodsActivity.class);
        View cheap = rowOf(open.getWindow().getDecorView(), "Fuji apples 3kg");
        // the name, then ¥ right before the member price, then the button
        assertTrue(texts(cheap), texts(cheap).startsWith("Fuji apples 3kg\n¥\n26.50\n") && texts(cheap).endsWith("立即购买"));
        cheap.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the row itself, not its button, opens a goods detail screen; only the
        // GoodsDetail part of the class name is checked.
        assertTrue(detail.getComponent().getClassName().contains("GoodsDetail"));
    }
}
