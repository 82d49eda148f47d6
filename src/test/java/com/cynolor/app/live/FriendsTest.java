/*
 * Tests for the friends list reached through the /bixuan/new_member_friends_list route. The list
 * fills with users who submitted the signed-in user's invite code. Each test signs in as the
 * inviter to read its invite_code, signs in as one or more invitees to submit it, then signs back
 * in as the inviter before opening the screen. The tests cover expanding a friend's row, a
 * confirmed call, the rewards page reached from the obtained amount, paging across both tabs, and
 * switching tabs while counts are still loading.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.member.view.AwardOnOrderActivity;
import com.cynolor.app.member.view.FriendsListActivity;
import com.cynolor.server.State;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Invited friends and their counts, a masked call to a friend, rewards obtained. */
public class FriendsTest extends LiveTest {

    @Test
    public void invitedFriendsShowAndCanBeCalled() throws Exception {
        signIn("13800007300");
        // The invite code is read from the server-side profile, not from the screen.
        String code = (String) user("13800007300").profile.get("invite_code");
        signIn("13800007301");
        RetrofitUtils.getAccountService().submitInviteCode(code).blockingFirst();
        State.User friend = user("13800007301");
        signIn("13800007300");

        ArouterUtils.isVaildUrl(host(), "/bixuan/new_member_friends_list", null);
        FriendsListActivity friends = opened(FriendsListActivity.class);
        View page = friends.getWindow().getDecorView();
        View row = rowOf(page, "user7301");
        // Expanding the row reveals the invite count and the last-login date, which is expected to
        // be today.
        row.findViewById(R.id.iv_arrow_down).performClick();
        assertShows(page, "邀请(0)");
        assertShows(row, "最近登录" + java.time.LocalDate.now());

        rowOf(page, "user7301").findViewById(R.id.iv_mobile).performClick();
        pump();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The call only starts after the affirm button in the confirmation dialog is pressed.
        findText(ask.getWindow().getDecorView(), friends.getString(R.string.affirm)).performClick();
        waitFor(() -> nextStartedIs(Intent.ACTION_DIAL));
        // The dialled number is "170" followed by the friend's id, not the friend's phone number.
        assertEquals("tel:170" + friend.id, dialed);
    }

    /**
     * Written only by nextStartedIs when it finds a matching intent, and it keeps that value until
     * the next match.
     */
    private static String dialed;

    /**
     * Each call pops the next started activity, so when waitFor polls this, intents with any other
     * action are discarded until the wanted one appears.
     */
    private static boolean nextStartedIs(String action) {
        Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i != null && action.equals(i.getAction())) {
            dialed = i.getDataString();
            return true;
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void rewardsObtainedOpenFromTheFriendsPage() throws Exception {
        signIn("13800007302");
        String code = (String) user("13800007302").profile.get("invite_code");
        signIn("13800007303");
        RetrofitUtils.getAccountService().submitInviteCode(code).blockingFirst();
        // a friend's received order of 29.90
        user("13800007303").list("orders").add(new java.util.HashMap<>(java.util.Map.of("order_no", "O7303", "status", 4, "goods_total", 29.9,
                "pay_time", System.currentTimeMillis())));
        signIn("13800007302");
        ArouterUtils.isVaildUrl(host(), "/bixuan/new_member_friends_list", null);
        FriendsListActivity friends = opened(FriendsListActivity.class);
        View obtained = friends.findViewById(R.id.tv_account_award);
        // settled runs before touch so the finger lands on the view's final position.
        settled(obtained);
        touch(obtained);
        pump();
        AwardOnOrderActivity rewards = opened(AwardOnOrderActivity.class);
        assertShows(rewards.getWindow().getDecorView(), "+¥2.99");
    }

    /** After paging to the second page, the other tab starts again at page 1 and pages on to its last friend. */
    @Test
    public void anotherTabAfterTheSecondPageStillPagesThroughEveryFriend() throws Exception {
        signIn("13800007310");
        String code = (String) user("13800007310").profile.get("invite_code");
        // 12 friends: a full page of 10 and a second page of 2
        for (int i = 11; i <= 22; i++) {
            signIn("138000073" + i);
            RetrofitUtils.getAccountService().submitInviteCode(code).blockingFirst();
        }
        signIn("13800007310");
        ArouterUtils.isVaildUrl(host(), "/bixuan/new_member_friends_list", null);
        FriendsListActivity friends = opened(FriendsListActivity.class);
        PageSmartRefreshLayout2 refresh = friends.findViewById(R.id.refreshLayout);
        RecyclerView rows = friends.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // autoLoadMore is retried as a condition until it reports that loading began.
        waitFor(refresh::autoLoadMore);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // Switching tabs must restart at page 1, shown by 10 rows, and loading must then reach all
        // 12 rather than resume from page 2.
        touch(friends.smart_tab.getTabAt(1));
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        waitFor(refresh::autoLoadMore);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    /** Back to the first tab before the top friend's counts of the other tab come: the page stays and shows the friend opened again. */
    @Test
    public void backToTheFirstTabBeforeTheOtherTabsCountsComeShowsTheFriendAgain() throws Exception {
        signIn("13800007330");
        String code = (String) user("13800007330").profile.get("invite_code");
        signIn("13800007331");
        RetrofitUtils.getAccountService().submitInviteCode(code).blockingFirst();
        signIn("13800007330");
        ArouterUtils.isVaildUrl(host(), "/bixuan/new_member_friends_list", null);
        FriendsListActivity friends = opened(FriendsListActivity.class);
        View page = friends.getWindow().getDecorView();
        rowOf(page, "user7331");
        RecyclerView rows = friends.findViewById(R.id.recyclerview);

        // the other tab: its friend shows and the top friend's counts are asked for
        friends.smart_tab.getTabAt(1).performClick();
        // Advances the main looper 1 ms at a time with real 10 ms sleeps, for at most 1000 steps,
        // until the other tab's adapter holds data.
        for (int i = 0; i < 1000 && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(10);
        }
        // they answer, and the first tab is tapped before they show
        Thread.sleep(500);
        // withoutCrashes wraps the tab switch because the counts that arrive late land while the
        // first tab is already shown again.
        withoutCrashes(() -> {
            friends.smart_tab.getTabAt(0).performClick();
            assertShows(rowOf(page, "user7331"), "邀请(0)");
        });
    }
}
