/*
 * Exercises the lucky-draw screen, opened through its route, and checks each draw against the
 * records the server state keeps per user under draws. openLottery asserts the fresh three-chance
 * label. draw waits on the new server record, then the WinningDialog, then the panel's animation
 * stopping, so callers can read the drawn prize and the dialog together. Tests that change shared
 * server data, such as the activity status or a prize's weight, restore it in finally so later
 * tests see the seeded values.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.dialog.LotteryTipsDialog;
import com.cynolor.app.base.widget.dialog.WinningDialog;
import com.cynolor.app.lottery.view.LotteryActivity;
import com.cynolor.app.lottery.view.MyRewardActivity;
import com.cynolor.app.lottery.widget.LuckyMonkeyPanelView;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Lo1/Lo2: drawing on the prize panel, the rewards and draw records. */
public class LotteryTest extends LiveTest {

    private static LotteryActivity openLottery() throws Exception {
        // Opens the screen through the router by its path rather than an explicit intent.
        ArouterUtils.isVaildUrl(host(), "/bixuan/lucky_draw", null);
        LotteryActivity a = opened(LotteryActivity.class);
        assertShows(a.getWindow().getDecorView(), "您还有3次抽奖机会");
        return a;
    }

    /** One draw: GO, the server's prize comes, the panel stops on it and the prize dialog opens. */
    private static Map<String, Object> draw(LotteryActivity a, State.User u) throws Exception {
        // The count before the tap is the index of the new record, which is why the method returns
        // get(before).
        int before = u.list("draws").size();
        a.findViewById(R.id.iv_go).performClick();
        waitFor(() -> u.list("draws").size() == before + 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WinningDialog && ShadowDialog.getLatestDialog().isShowing());
        LuckyMonkeyPanelView panel = a.findViewById(R.id.lucky_panel);
        // The dialog may be up while the panel is still animating, so this waits for the panel to
        // stop before the caller taps GO again.
        waitFor(() -> !panel.isGameRunning());
        return u.list("draws").get(before);
    }

    @Test
    public void goAfterTheDrawHasEndedOnlyShowsTips() throws Exception {
        signIn("13800007202");
        Map<String, Object> lottery = server.state().kind("lotteries").get(0);
        // Ending the activity in the shared server state means GO should only give tips; the
        // finally block puts going back for other tests.
        lottery.put("activityStatus", "end");
        try {
            LotteryActivity a = openLottery();
            a.findViewById(R.id.iv_go).performClick();
            Dialog tips = ShadowDialog.getLatestDialog();
            assertTrue(tips instanceof LotteryTipsDialog);
            assertShows(tips.getWindow().getDecorView(), "活动已结束，感谢您的参与");
            // No draw record shows that the tap never reached the draw request.
            assertTrue(user("13800007202").list("draws").isEmpty());
        } finally {
            lottery.put("activityStatus", "going");
        }
    }

    @Test
    public void drawThreeTimesThenNoChancesAreLeft() throws Exception {
        signIn("13800007200");
        LotteryActivity a = openLottery();
        State.User u = user("13800007200");
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> prize = draw(a, u);
            Dialog won = ShadowDialog.getLatestDialog();
            assertShows(won.getWindow().getDecorView(), (String) prize.get("prizeName"));
            // After draw i the label counts 3 - i: 2 after the first draw, 0 after the third.
            assertShows(a.getWindow().getDecorView(), "您还有" + (3 - i) + "次抽奖机会");
            won.dismiss();
        }
        a.findViewById(R.id.iv_go).performClick();
        // A fourth tap with no chances left gets tips rather than a draw, so a single pump is
        // enough and the draw count stays at 3.
        pump();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryTipsDialog);
        assertEquals(3, u.list("draws").size());
    }

    @Test
    public void myRewardsListPrizesAndChanceRecordsListDraws() throws Exception {
        signIn("13800007201");
        LotteryActivity a = openLottery();
        State.User u = user("13800007201");
        Map<String, Object> thanks = server.state().find("prizes", "p3", "prizeId");
        // Weight 0 keeps prize p3 out of this draw, so the drawn prize is one of the others, which
        // then has to appear in the rewards list; finally puts 6 back.
        thanks.put("weight", 0);
        Map<String, Object> prize;
        try {
            prize = draw(a, u);
        } finally {
            thanks.put("weight", 6);
        }
        ShadowDialog.getLatestDialog().dismiss();

        a.findViewById(R.id.tv_my_reward).performClick();
        // peekNextStartedActivity reads the started intent without taking it off the queue of
        // started activities.
        Intent mine = shadowOf(a).peekNextStartedActivity();
        assertEquals("lt1", mine.getStringExtra("BSNL_activity_id"));
        MyRewardActivity rewards = opened(MyRewardActivity.class);
        View page = rewards.getWindow().getDecorView();
        assertShows(page, (String) prize.get("prizeName"));
        assertShows(page, "截止2030-12-31之前有效");
        ((ViewPager) rewards.findViewById(R.id.vp_list)).setCurrentItem(1);
        // The pager's second page lists the draw records, each prefixed with 抽奖：.
        assertShows(page, "抽奖：" + prize.get("prizeName"));
    }
}
