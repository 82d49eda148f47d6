/*
 * Tests the new box plan screen of points and box income, entered from the home box route.
 * withPoints seeds a user's earning and non-earning points, two income records 62 days apart, and
 * two point records. The tests check the figures the screen derives from these, the detail lists
 * by tab and period, and transfers of points to a team member with the checks that run before the
 * pay password. The seeded values give the expected numbers, such as 120.5 + 30 = 150.50 usable
 * points.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.box.view.HomeBoxActivity;
import com.cynolor.app.box.view.IncomeDetailActivity;
import com.cynolor.app.box.view.IntegralDetailActivity;
import com.cynolor.app.box.view.IntegralDonateActivity;
import com.cynolor.app.box.view.MyBoxNewActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyBoxNewTest extends BoxTest {

    /**
     * A day in milliseconds, 86,400,000. Because DAY is long, 62 * DAY (5,356,800,000) is computed
     * in long arithmetic and does not overflow int.
     */
    private static final long DAY = 24 * 3600_000L;

    /** A user with points, box income (this month and two months ago) and one write-off. */
    private static State.User withPoints(String digits) {
        State.User u = user(digits);
        // integral holds the points that earn income and stock_integral those that do not; the tip
        // shows their sum, 150.50, as usable.
        u.settings.put("integral", 120.5);
        u.settings.put("stock_integral", 30);
        long now = System.currentTimeMillis();
        // 62 days back always falls in an earlier month, since no month is that long. This record
        // therefore counts in the total income but not in the month's.
        u.list("boxIncomes").add(record("created_at", now - 62 * DAY, "integral", 11.2, "integral_desc", "Team box order March", "balance_integral", 11.2));
        u.list("boxIncomes").add(record("created_at", now, "integral", 8.8, "integral_desc", "Team box order today", "balance_integral", 20));
        // The write-off of 5 points is the one negative record, and its show_type differs from
        // that of the bought points.
        u.list("integralRecords").add(record("created_at", now, "integral", -5, "integral_desc", "Box order paid", "balance_integral", 150.5, "type", 1, "show_type", 2));
        u.list("integralRecords").add(record("created_at", now - DAY, "integral", 100, "integral_desc", "Points bought", "balance_integral", 155.5, "type", 1, "show_type", 1));
        return u;
    }

    private static MyBoxNewActivity myBox() throws Exception {
        // The home screen loads its entries asynchronously, so the my box plan label is awaited
        // before its button is clicked.
        HomeBoxActivity home = route("/bixuan/bx_home_box", HomeBoxActivity.class);
        await(() -> texts(home).contains(string(R.string.my_box_plan)));
        clickIn(home, string(R.string.my_box_plan), R.id.tv_my_box);
        return next(home, MyBoxNewActivity.class);
    }

    /** The box plan shows usable points, total and month income, write-offs; the points tip splits the balance. */
    @Test
    public void boxPlan() throws Exception {
        withPoints("020");
        MyBoxNewActivity a = myBox();
        await(() -> "150.50".equals(text(a, R.id.tv_integral)));
        // Total income 20.00 is 11.2 + 8.8, and the month's 8.80 is today's record alone. Today's
        // 5.00 matches the 5-point write-off.
        assertEquals("20.00", text(a, R.id.tv_total_income));
        assertEquals("8.80", text(a, R.id.tv_month_estimate_income));
        assertEquals("5.00", text(a, R.id.tv_today_estimate_income));
        click(a, R.id.tv_use_integral);
        String tip = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The tip spells out the usable balance as its two parts, each with two decimals.
        assertTrue(tip, tip.contains("可用积分=可产生收益积分120.50+不可产生收益积分30.00"));
    }

    /** Point records by tab; income of this month, of all time, and an empty write-off list. */
    @Test
    public void pointsAndIncomeDetails() throws Exception {
        user("022");
        // A user without records comes first; its income detail shows the no data text.
        MyBoxNewActivity empty = myBox();
        click(empty, R.id.rl_today_estimate_income);
        IncomeDetailActivity none = next(empty, IncomeDetailActivity.class);
        await(() -> texts(none).contains(string(R.string.no_data)));

        withPoints("021");
        MyBoxNewActivity a = myBox();
        click(a, R.id.tv_integral_detail);
        IntegralDetailActivity points = next(a, IntegralDetailActivity.class);
        await(() -> texts(points).contains("Box order paid"));
        assertTrue(texts(points).contains("Points bought"));
        ((com.ogaclejapan.smarttablayout.SmartTabLayout) points.findViewById(R.id.smart_tab)).getTabAt(2).performClick();
        // The tab at index 2 is selected and its fragment's view is read directly; it lists the
        // write-off but not the bought points.
        android.view.View spent = points.fragmentList.get(2).getView();
        await(() -> texts(spent).contains("Box order paid"));
        assertFalse(texts(spent).contains("Points bought"));

        click(a, R.id.rl_month_estimate_income);
        IncomeDetailActivity month = next(a, IncomeDetailActivity.class);
        await(() -> texts(month).contains("Team box order today"));
        // The month view is titled 本月收益 and leaves out the record from 62 days ago.
        assertTrue(texts(month).contains("本月收益"));
        assertFalse(texts(month).contains("Team box order March"));
        click(a, R.id.rl_total_income);
        IncomeDetailActivity all = next(a, IncomeDetailActivity.class);
        await(() -> texts(all).contains("Team box order March") && texts(all).contains("Team box order today"));
    }

    /** Points go to a team member after the pay password; both balances and records follow. */
    @Test
    public void transferPoints() throws Exception {
        State.User friend = user("024");
        State.User u = withPoints("023");
        // Setting the friend's parent to u puts the friend in u's chain.
        friend.settings.put("parent_id", u.id);
        payPassword(u, "135790");
        MyBoxNewActivity box = myBox();
        await(() -> "150.50".equals(text(box, R.id.tv_integral)));
        click(box, R.id.tv_integral_donate);
        IntegralDonateActivity a = next(box, IntegralDonateActivity.class);
        assertTrue(texts(a).contains("可产生收益积分：120.50"));
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13800006024");
        // Entering a number looks up the member, and the name user6024 appears once the server
        // answers.
        await(() -> "user6024".equals(text(a, R.id.tv_name)));
        ((EditText) a.findViewById(R.id.edt_integral)).setText("20.456");
        // The field keeps two decimals by cutting, not rounding: 20.456 becomes 20.45, not 20.46.
        assertEquals("20.45", ((EditText) a.findViewById(R.id.edt_integral)).getText().toString());
        ((EditText) a.findViewById(R.id.edt_remark)).setText("for the team");
        click(a, R.id.tv_sure);
        enterPassword(a, "135790");
        // After the password, earning points drop to 120.5 − 20.45 = 100.05, and the friend gains
        // 20.45.
        await(() -> 100.05 == (double) u.settings.get("integral"));
        assertEquals(20.45, ((Number) friend.settings.get("integral")).doubleValue(), 0.001);
        awaitToast("积分赠送成功！");
        assertTrue(a.isFinishing());
        // Back on the box plan, the usable balance refreshes to 100.05 + 30 = 130.05.
        await(() -> "130.05".equals(text(box, R.id.tv_integral)));
    }

    /** The checks before the password, in order, and the own number. */
    @Test
    public void transferChecks() throws Exception {
        withPoints("025");
        State.User other = user("027");
        // 025 is seeded with points but not linked to u, and 027 is not linked to anyone.
        State.User u = withPoints("026");
        MyBoxNewActivity box = myBox();
        click(box, R.id.tv_integral_donate);
        IntegralDonateActivity a = next(box, IntegralDonateActivity.class);
        EditText phone = a.findViewById(R.id.edt_phone);
        EditText amount = a.findViewById(R.id.edt_integral);
        // Each empty or wrong field stops the confirm with a toast, checked in this order: phone,
        // number format, amount, size, balance.
        click(a, R.id.tv_sure);
        assertEquals("请输入手机号", toast());
        phone.setText("1380000");
        click(a, R.id.tv_sure);
        assertEquals("手机号不正确", toast());
        // The own number is refused at once in the name line. The other chain's refusal comes
        // after a lookup, so it is awaited.
        phone.setText("13800006026");
        assertEquals("积分不能划拨给自己", text(a, R.id.tv_name));
        phone.setText("13800006025");
        await(() -> "不同链路，不支持划拨积分".equals(text(a, R.id.tv_name)));
        click(a, R.id.tv_sure);
        assertEquals("请输入积分", toast());
        amount.setText("0");
        click(a, R.id.tv_sure);
        assertEquals("请输入大于0的积分", toast());
        // Switches the transfer to the non-earning points, whose 30 makes 30.01 too much.
        click(a, R.id.cb_unuse);
        amount.setText("30.01");
        click(a, R.id.tv_sure);
        assertEquals("积分不足，请重新输入", toast());
        // a lone decimal point, which the field lets stay, is not above 0
        amount.setText(".");
        click(a, R.id.tv_sure);
        assertEquals("请输入大于0的积分", toast());
        // Transferring all non-earning points fills the field with 30.00.
        click(a, R.id.tv_donate_all_unuse);
        assertEquals("30.00", amount.getText().toString());
        // No password is entered, so this confirm moves nothing: the earning points and both
        // users' records stay as seeded.
        click(a, R.id.tv_sure);
        assertEquals(120.5, u.settings.get("integral"));
        assertTrue(u.list("integralRecords").size() == 2 && other.list("integralRecords").isEmpty());
    }
}
