/*
 * Robolectric tests that drive the helper's earnings, withdrawal, partner and area screens against
 * the in-process test server. Each test first builds server state: it signs users in, links an
 * invitee to an inviter and pays orders. It then edits the stored records where timing matters and
 * signs the inviter back in, so the screens load that user's figures. Screens are opened or
 * followed from a click, and waitUntil polls the visible text until the asynchronous loads have
 * landed. Only then are views or server records asserted.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.store.ui.bestProduct.view.BestProductZoneActivity;
import com.cynolor.app.store.ui.bestProduct.view.PartnerApplyActivity;
import com.cynolor.app.store.ui.bestProduct.view.StoreDetailShowActivity;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.BaseIncomeDetailFragment;
import com.cynolor.app.store.ui.helper.helpCenter.view.CommissionActivity;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCashHistoryActivity;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCenterActivity;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperIncomeDetailActivity;
import com.cynolor.app.store.ui.helper.myZone.view.AddZoneActivity;
import com.cynolor.app.store.ui.helper.myZone.view.HelperMyZoneActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

public class EarningsTest extends AccountTest {

    /** The earnings overview shows 10% of the invitees' paid orders by period; its month figure and its tabs open their records. */
    @Test
    public void earningsOverview() throws Exception {
        signIn("13800004501");
        invitee("13800004502", "13800004501");
        String order = paidOrder("13800004502");
        String older = paidOrder("13800004502");
        // Moves the second order's pay time to local midnight on the first day of the previous
        // month. It then counts as last month's, leaving one order in each period.
        user("13800004502").find("orders", "order_no", older).put("pay_time",
                LocalDate.now().withDayOfMonth(1).minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // Switches back to the inviter before any screen opens, since the figures below are the
        // inviter's.
        signIn("13800004501");
        HelperCenterActivity a = open(HelperCenterActivity.class, HelperCenterActivity::start);
        // The total covers both orders at 2.99 each: 2 × 2.99 = 5.98.
        waitUntil(() -> texts(a).contains("¥5.98"));
        // Only one of the two orders is still dated today after the backdating above.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_cash_today_pay_count)).getText().toString());
        assertEquals("2.99", ((TextView) a.findViewById(R.id.tv_month_cash)).getText().toString());
        assertEquals("2.99", ((TextView) a.findViewById(R.id.tv_lashmonth_cash)).getText().toString());
        click(a, R.id.tv_month_cash);
        // follow takes the activity started by the click and brings it up, so its list can be
        // polled like any other screen.
        CommissionActivity records = follow(a, CommissionActivity.class);
        waitUntil(() -> texts(records).contains(order));
        assertTrue(texts(records).contains("user4502"));
        // this month's records only, each with its reward
        assertFalse(texts(records).contains(older));
        assertEquals("¥2.99", ((TextView) records.findViewById(R.id.tv_total_cash)).getText().toString());
        // Each records type shows its own page.
        click(a, R.id.tv_cash_tab_undraw);
        CommissionActivity undrawn = follow(a, CommissionActivity.class);
        // The not-withdrawn page waits for the tip about last month, the month that holds the
        // backdated order's reward.
        waitUntil(() -> texts(undrawn).contains(string(R.string.last_month_no_withdraw_tip)));
    }

    /** 已提现 lists the orders the withdrawals covered, earliest paid first, each goods with its reward. */
    @Test
    public void withdrawnOrders() throws Exception {
        signIn("13800004510");
        invitee("13800004511", "13800004510");
        RetrofitUtils.getAccountService().addAddress("Tester", "86", "13800004511", "China", "Guangdong", "Shenzhen", "Nanshan", "1 Test Road", "1").blockingFirst();
        // Places one order that holds one of each of two SKUs. blockingFirst waits for the reply,
        // whose data carries the new order number.
        String both = RetrofitUtils.getStoreService().addOrder(null, "[{\"sku_code\":\"S10011\",\"num\":1},{\"sku_code\":\"S10021\",\"num\":1}]", "", null, null,
                null, null, "test", "test", null, "", null).blockingFirst().getData().order_no;
        // The server's payment callback marks the order paid by WeChat.
        server.payNotify(both, "WEIXIN");
        // Dates this order one minute back so it is the earliest paid, ahead of the next order.
        user("13800004511").find("orders", "order_no", both).put("pay_time", System.currentTimeMillis() - 60_000);
        String later = paidOrder("13800004511");
        signIn("13800004510");
        // Applies for 5.64, which is 2.99 + 2.65, the two goods' rewards of the first order. The
        // withdrawal therefore covers that order and not the later one.
        CommissionRetrofitUtils.getService().takeRecordApply(RequestBody.create(MediaType.parse("application/json"),
                "{\"applyFee\":5.64,\"userId\":\"" + user("13800004510").id + "\"}")).blockingFirst();
        HelperCenterActivity a = open(HelperCenterActivity.class, HelperCenterActivity::start);
        click(a, R.id.tv_cash_tab_withdraw);
        CommissionActivity withdrawn = follow(a, CommissionActivity.class);
        waitUntil(() -> texts(withdrawn).contains(both));
        assertFalse(texts(withdrawn).contains(later));
        // The first argument prints the page's text if the check fails. Goods are expected in
        // listed order, each followed by its reward.
        assertTrue(texts(withdrawn), texts(withdrawn).contains("Navel oranges 5kg\n¥2.99\nFuji apples 3kg\n¥2.65"));
        // The page's total equals the withdrawn amount.
        assertEquals("¥5.64", ((TextView) withdrawn.findViewById(R.id.tv_status_total_price)).getText().toString());
    }

    /** Withdrawal history shows finished withdrawals (a fresh one is pending until staff pay it out); its title button opens identity verification. */
    @Test
    public void withdrawHistory() throws Exception {
        signIn("13800004503");
        invitee("13800004506", "13800004503");
        paidOrder("13800004506");
        signIn("13800004503");
        // The record id from the reply is kept so the server can pay out this withdrawal later.
        String record = CommissionRetrofitUtils.getService().takeRecordApply(RequestBody.create(MediaType.parse("application/json"),
                "{\"applyFee\":2,\"userId\":\"" + user("13800004503").id + "\"}")).blockingFirst().getData().recordId;
        HelperCashHistoryActivity a = open(HelperCashHistoryActivity.class, HelperCashHistoryActivity::start);
        // The server already holds the withdrawal, yet the list below is empty because it is still
        // pending.
        assertEquals(1, user("13800004503").list("withdraws").size());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // the empty page shows its picture and 暂无数据
        ImageView logo = a.findViewById(R.id.loadsir_iv_logo);
        // Logo, picture and the 暂无数据 text must all be visible for the empty state to count.
        assertTrue(logo.isShown() && logo.getDrawable() != null && texts(a).contains("暂无数据"));
        assertEquals(R.mipmap.img_empty_list, shadowOf(logo.getDrawable()).getCreatedFromResId());
        click(a, R.id.tv_right_1);
        assertEquals(RealNameAuthActivity.class.getName(), started(a).getComponent().getClassName());

        // Marks the withdrawal paid out on the server. A fresh page is opened because the first
        // one has already loaded its empty list.
        server.payOut(record);
        HelperCashHistoryActivity paid = open(HelperCashHistoryActivity.class, HelperCashHistoryActivity::start);
        // A finished row begins with today's ISO date followed by a space.
        waitUntil(() -> texts(paid).contains(LocalDate.now() + " "));
    }

    /** The income detail page, its view dropped and made again by its pager, still lists the orders. */
    @Test
    public void incomeDetailPageRemadeByItsPagerStillListsTheOrders() throws Exception {
        signIn("13800004520");
        invitee("13800004521", "13800004520");
        String order = paidOrder("13800004521");
        signIn("13800004520");
        HelperIncomeDetailActivity a = open(HelperIncomeDetailActivity.class, HelperIncomeDetailActivity::start);
        waitUntil(() -> texts(a).contains(order));
        // the pager detaches the page and attaches it again, as for a page beyond its limit
        FragmentManager fm = a.getSupportFragmentManager();
        // get() fails the test if the activity holds no income detail fragment.
        Fragment page = fm.getFragments().stream().filter(f -> f instanceof BaseIncomeDetailFragment).findFirst().get();
        // commitNow runs each transaction at once, so the fragment's view is destroyed and rebuilt
        // before settle lets its reload finish.
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        settle();
        assertTrue(texts(a), texts(a).contains(order));
    }

    /** A user who never applied to be a store partner gets the application form; its picture opens the store's show page. */
    @Test
    public void partnerApplicationForm() throws Exception {
        signIn("13800004507");
        BestProductZoneActivity zone = launch(BestProductZoneActivity.class);
        touch(zone.findViewById(R.id.iv_become_partner));
        PartnerApplyActivity a = follow(zone, PartnerApplyActivity.class);
        // A user with no application sees the edit form, and the check-result block stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_edit_info).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_check_result).getVisibility());
        // the show page's banner is 150dp, its picture filling the page's height
        touch(a.findViewById(R.id.img_partner));
        StoreDetailShowActivity show = follow(a, StoreDetailShowActivity.class);
        UltraViewPager banner = show.findViewById(R.id.banner);
        // dp2px turns 150dp into pixels at the test screen's density.
        assertEquals(DensityUtil.dp2px(150), banner.getHeight());
        ImageView picture = currentPage(banner).findViewById(R.id.banner_image);
        // The banner picture loads asynchronously, so the test waits for a drawable before
        // checking size and visibility.
        waitUntil(() -> picture.getDrawable() != null);
        assertTrue(picture.isShown());
        assertEquals(banner.getHeight(), picture.getHeight());
    }

    /** Signed out, the overview shows the error page; once signed in, its button loads the figures. */
    @Test
    public void errorPageReloads() throws Exception {
        // The page opens before anyone is signed in, so its first load fails and the error page
        // shows.
        HelperCenterActivity a = open(HelperCenterActivity.class, HelperCenterActivity::start);
        signIn("13800004508");
        // The error page's button retries the load, which now runs signed in and reveals the
        // total.
        click(a, R.id.btn_action);
        waitUntil(() -> a.findViewById(R.id.tv_cash_all).isShown());
    }

    /** The withdrawn / not withdrawn labels explain themselves in a popup that "got it" closes. */
    @Test
    public void earningsTips() throws Exception {
        signIn("13800004509");
        HelperCenterActivity a = open(HelperCenterActivity.class, HelperCenterActivity::start);
        click(a, R.id.tv_cash_tab_undraw_title);
        // popup() gives the currently showing popup, read again after "got it" to check that it
        // closed.
        assertTrue(texts(popup()).contains("您目前的金额未提现"));
        popup().findViewById(R.id.tv_got_it).performClick();
        assertFalse(popup().isShown());
    }

    /** Adding a regional partner by phone binds that user; an empty phone is refused. */
    @Test
    public void addPartner() throws Exception {
        // Creates the user who is added below; the second sign-in makes the other user the one
        // doing the adding.
        signIn("13800004504");
        signIn("13800004505");
        AddZoneActivity a = launch(AddZoneActivity.class);
        click(a, R.id.tv_right_1);
        // Submitting with an empty phone only shows the input hint.
        assertEquals(string(R.string.hint_input_phone), toast());
        ((EditText) a.findViewById(R.id.edt_code)).setText("13800004504");
        click(a, R.id.tv_right_1);
        // Binding stores the adder's id as the added user's parent_id.
        assertEquals(user("13800004505").id, user("13800004504").settings.get("parent_id"));
        assertEquals(string(R.string.add_succ), toast());
        assertTrue(a.isFinishing());
    }

    /** The area's members show the day they joined. */
    @Test
    public void zoneMembersShowWhenTheyJoined() throws Exception {
        signIn("13800004506");
        invitee("13800004507", "13800004506");
        signIn("13800004506");
        // The second start argument is null here.
        HelperMyZoneActivity a = open(HelperMyZoneActivity.class, c -> HelperMyZoneActivity.start(c, null));
        waitUntil(() -> texts(a).contains("user4507"));
        // The join date reads 加入时间： followed by today's year, zero-padded month and day in the
        // 年/月/日 pattern.
        assertTrue(texts(a), texts(a).contains("加入时间：" + LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日"))));
    }
}
