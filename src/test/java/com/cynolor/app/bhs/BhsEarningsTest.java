/*
 * Tests the rebate earnings screen, the settlement details with their date filter, and withdrawal,
 * all against the test server that BhsTest sets up. userWithTrades gives each test a fresh user
 * with a bank card and four platform trades, so each test works from its own known amounts. The
 * date filter is driven by finger, as a user would drive it: pickMonth opens the month dialog,
 * wheels finds its NumberPickers, and turn drags each wheel row by row until it shows the wanted
 * value. The last test signs in without a bank card and checks that withdrawal is blocked.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.view.BHSEarningsActivity;
import com.cynolor.app.bhs.activity.view.BHSIncomeSettlementDetailsActivity;
import com.cynolor.app.bhs.activity.view.BHSWithdrawDepositActivity;
import com.cynolor.app.bhs.activity.view.BHSWithdrawalActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Rebate earnings, and withdrawing them. */
public class BhsEarningsTest extends BhsTest {

    /** Signed in with a bank card; the platform reports two paid trades, one settled and one closed. */
    private static void userWithTrades(String phone, String prefix) throws Exception {
        // The bank card set here is what the withdrawal page later shows as ICBC(2222);
        // noBankCardAsksForRealNameAuthentication skips this step on purpose.
        signIn(phone);
        RetrofitUtils.getAccountService().modifyBankNo("6222000011112222", "ICBC", "Shanghai", phone).blockingFirst();
        // The trades get tids prefix+1 to prefix+4 (one finished, two paid, one closed). The date
        // filter test later rewrites trades 8602 and 8603 by these tids.
        platformTrade(phone, "t3", prefix + "1", "TRADE_FINISHED");
        platformTrade(phone, "t1", prefix + "2", "TRADE_PAID");
        platformTrade(phone, "j1", prefix + "3", "TRADE_PAID");
        platformTrade(phone, "t2", prefix + "4", "TRADE_CLOSED");
    }

    /**
     * Expected amounts: the settled 29.90 plus the paid but unsettled 26.80 gives the valid 56.70.
     * The closed trade counts in neither, and nothing has been withdrawn yet, so the take fee is
     * 0.00.
     */
    @Test
    public void seeMyRebateEarnings() throws Exception {
        String phone = "13800008060";
        userWithTrades(phone, "860");
        BHSEarningsActivity a = launch(BHSEarningsActivity.class);
        // The figures load asynchronously, so the test waits for non-empty text first; otherwise
        // the asserts would compare against an empty view.
        waitUntil(() -> text(a, R.id.tv_total_fee).length() > 0);
        assertEquals("29.90", text(a, R.id.tv_total_fee));          // settled, not withdrawn
        assertEquals("56.70", text(a, R.id.tv_valid_fee));          // all but closed
        assertEquals("26.80", text(a, R.id.tv_not_settle_fee));     // paid, not settled
        assertEquals("0.00", text(a, R.id.tv_take_fee));
        // today: three trades that count
        waitUntil(() -> text(a, R.id.tv_fans_total_num).length() > 0);
        // "3.0" counts the finished trade and the two paid ones, but not the closed one. None of
        // the trades falls in the second tab's period, so it reads "0.0".
        assertEquals("3.0", text(a, R.id.tv_fans_total_num));
        SmartTabLayout tabs = a.findViewById(R.id.smartlayout);
        tap(tabs.getTabAt(1));
        settle();
        assertEquals("0.0", text(a, R.id.tv_fans_total_num));

        // the settlement details: waiting, then invalid
        tap(a.findViewById(R.id.tv_returns_deposit));
        // Before any period is chosen, tv_time shows the placeholder text. The first tab lists the
        // waiting trades' goods.
        BHSIncomeSettlementDetailsActivity d = follow(a, BHSIncomeSettlementDetailsActivity.class);
        assertEquals("开始时间-结束时间", text(d, R.id.tv_time));
        waitUntil(() -> texts(d).contains("Wool scarf"));
        assertTrue(texts(d).contains("Bluetooth earphones"));
        SmartTabLayout dt = d.findViewById(R.id.smartlayout);
        // The second tab lists the closed trade's goods and drops the waiting ones, such as the
        // scarf.
        tap(dt.getTabAt(1));
        waitUntil(() -> texts(d).contains("Snack gift box"));
        assertTrue(!texts(d).contains("Wool scarf"));

        // the date filter: a tap below its panel closes it; a preset period, then 确定, dates the list
        tap(dt.getTabAt(0));
        waitUntil(() -> texts(d).contains("Wool scarf"));
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        // In this pattern only yyyy and MM are letters, so "-15 12:00:00" stays literal. Trade
        // 8602 (the scarf) moves to the 15th of last month and 8603 (the earphones) to the 15th of
        // two months back, so a month filter can tell them apart.
        user(phone).find("bhsTrades", "tid", "8602").put("tradeCreateTime", new SimpleDateFormat("yyyy-MM-15 12:00:00").format(month.getTime()));
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        user(phone).find("bhsTrades", "tid", "8603").put("tradeCreateTime", new SimpleDateFormat("yyyy-MM-15 12:00:00").format(earlier.getTime()));
        touch(d.findViewById(R.id.iv_filter));
        // The filter panel is a PopupWindow, so the test reaches it through the application
        // shadow's latest popup rather than through the activity's views.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = filter.getContentView();
        // months picked on the wheels: 确定 lists only their records
        pickMonth(panel.findViewById(R.id.btn_start), earlier);
        pickMonth(panel.findViewById(R.id.btn_end), earlier);
        // The start button shows the picked month as yyyy-MM.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(earlier.getTime()), ((TextView) panel.findViewById(R.id.btn_start)).getText().toString());
        touch(find(panel, "确定"));
        assertFalse(filter.isShowing());
        waitUntil(() -> !texts(d).contains("Wool scarf"));
        assertTrue(texts(d).contains("Bluetooth earphones"));
        // a start after the end
        touch(d.findViewById(R.id.iv_filter));
        // A start in the current month now lies after the end in the earlier month. Confirming is
        // refused with a toast, and the popup stays open.
        pickMonth(panel.findViewById(R.id.btn_start), Calendar.getInstance());
        touch(find(panel, "确定"));
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
        // pop_layout is the area around the panel; a touch there dismisses the popup without
        // applying anything.
        touch(panel.findViewById(R.id.pop_layout));
        assertFalse(filter.isShowing());
        touch(d.findViewById(R.id.iv_filter));
        // The "上月" preset covers all of last month, so confirming it should list the scarf's trade
        // (8602) and not the earphones.
        touch(find(panel, "上月"));
        touch(find(panel, "确定"));
        assertFalse(filter.isShowing());
        String ym = new SimpleDateFormat("yyyy.MM").format(month.getTime());
        // tv_time shows the preset as the first to the last day of that month; for a 30-day month
        // that is yyyy.MM.01-yyyy.MM.30. getActualMaximum gives the real day count, so short
        // months and leap years work too.
        assertEquals(ym + ".01-" + ym + "." + month.getActualMaximum(Calendar.DAY_OF_MONTH), text(d, R.id.tv_time));
        waitUntil(() -> texts(d).contains("Wool scarf"));
        assertFalse(texts(d).contains("Bluetooth earphones"));
        // months picked after a preset replace it
        touch(d.findViewById(R.id.iv_filter));
        // Months picked after a preset take its place: the list goes back to the earlier month's
        // trade.
        pickMonth(panel.findViewById(R.id.btn_start), earlier);
        pickMonth(panel.findViewById(R.id.btn_end), earlier);
        touch(find(panel, "确定"));
        waitUntil(() -> !texts(d).contains("Wool scarf"));
        assertTrue(texts(d).contains("Bluetooth earphones"));
    }

    /** Opens the month picker from a filter button, turns its year and month wheels to the month by finger, and confirms. */
    private static void pickMonth(View button, Calendar month) throws Exception {
        // The month dialog is the latest one shown. Its visible wheels are gathered in layout
        // order and taken as year then month; the month is passed as MONTH + 1 because Calendar
        // counts months from zero.
        touch(button);
        View picker = dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        turn(wheels.get(0), month.get(Calendar.YEAR));
        turn(wheels.get(1), month.get(Calendar.MONTH) + 1);
        touch(find(picker, "确定"));
    }

    /**
     * This walks the views depth first and collects only visible NumberPickers, so hidden wheels
     * don't shift the year and month positions that pickMonth reads.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Drags the wheel by finger a row at a time, down to earlier values or up to later ones, until it shows the value. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        // The drag starts at the wheel's centre in window coordinates. Events go to the root view,
        // so they pass through normal touch dispatch as a real finger's would.
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = wheel.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move shifts by a third of the wheel's height, 500 ms apart. While the shown value
        // is above the target, y grows (a downward drag toward earlier values), and otherwise it
        // shrinks. The loop stops after 30 steps or once the value matches; if the value was not
        // reached, the final assert fails.
        for (int i = 0; i < 30 && wheel.getValue() != value; i++) {
            y += (wheel.getValue() > value ? 1 : -1) * wheel.getHeight() / 3f;
            t += 500;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger and then settle lets the wheel finish scrolling before its value is
        // read.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(value, wheel.getValue());
    }

    /**
     * Only the settled 29.90 can be withdrawn. Each of these is refused with a toast and leaves
     * takeRecords empty: no amount, 5 (under the 10.0 minimum) and 30 (over 29.90). Then 20 goes
     * through.
     */
    @Test
    public void withdrawSettledEarnings() throws Exception {
        String phone = "13800008061";
        userWithTrades(phone, "861");
        BHSEarningsActivity earnings = launch(BHSEarningsActivity.class);
        tap(earnings.findViewById(R.id.tv_withdraw));
        BHSWithdrawalActivity w = follow(earnings, BHSWithdrawalActivity.class);
        waitUntil(() -> texts(w).contains("ICBC(2222)"));
        EditText money = w.findViewById(R.id.et_money);

        tap(w.findViewById(R.id.tv_confirm));
        assertEquals(w.getString(R.string.withdrawal_money_tip), ShadowToast.getTextOfLatestToast());
        money.setText("5");
        tap(w.findViewById(R.id.tv_confirm));
        assertEquals("单笔提现申请需大等于10.0元才可以提现", ShadowToast.getTextOfLatestToast());
        money.setText("30");
        tap(w.findViewById(R.id.tv_confirm));
        assertEquals(w.getString(R.string.withdrawal_discontent), ShadowToast.getTextOfLatestToast());
        assertTrue(user(phone).list("takeRecords").isEmpty());

        money.setText("20");
        tap(w.findViewById(R.id.tv_confirm));
        settle();
        // The take record of 20 exists before the result dialog is agreed to. Agreeing then opens
        // the record list, which holds exactly that one row.
        assertEquals(20.0, ((Number) user(phone).list("takeRecords").get(0).get("applyFee")).doubleValue(), 0.001);
        tap(dialog().findViewById(R.id.tv_dialog_agree));
        BHSWithdrawDepositActivity records = follow(w, BHSWithdrawDepositActivity.class);
        waitUntil(() -> texts(records).contains("20"));
        RecyclerView list = records.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        // what is left
        BHSEarningsActivity again = launch(BHSEarningsActivity.class);
        waitUntil(() -> text(again, R.id.tv_take_fee).equals("20.00"));
        assertEquals("9.90", text(again, R.id.tv_total_fee));
    }

    @Test
    public void noBankCardAsksForRealNameAuthentication() throws Exception {
        // This user has no bank card. The earnings screen shows a dialog by itself, and agreeing
        // starts real-name authentication. A later tap on withdraw shows the dialog again and
        // starts nothing.
        signIn("13800008062");
        BHSEarningsActivity a = launch(BHSEarningsActivity.class);
        waitUntil(() -> dialog() != null && dialog().isShowing());
        tap(dialog().findViewById(R.id.tv_dialog_agree));
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("RealNameAuthActivity"));
        tap(a.findViewById(R.id.tv_withdraw));
        assertTrue(dialog().isShowing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
