/*
 * Robolectric tests that drive the material feed and the community page through their real views.
 * Each test may sign in and seed records in server.state(), then open a screen by route or by a
 * startSelf call. It then taps, touches, drags or clicks tabs, and checks the shown texts, the
 * activity that was started, and the server's records. The page and posts helpers reach the feed's
 * visible tab fragment and read its adapter, so assertions see whole lists rather than only the
 * rows on screen. server is static and read from static helpers, so records added here stay in its
 * state unless a test removes them, as the last test does in finally.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.dynamic.ui.dynamicDetails.view.DynamicDetailsActivity;
import com.cynolor.app.dynamic.ui.dynamicHome.MyJournalActivity;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.view.DynamicFragment;
import com.cynolor.app.dynamic.ui.dynamicIssue.view.DynamicIssueActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialActivity;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialListFragment2;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The material feed, opened by its route (banner type 32). */
public class MaterialFeedTest extends CommunityTest {

    /**
     * Goes two levels down: the activity's first fragment hosts the tabs, and shownPage picks the
     * visible tab's fragment from that fragment's child manager. The cast throws
     * ClassCastException if the visible page is not a MaterialListFragment2.
     */
    private static MaterialListFragment2 page(MaterialActivity feed) {
        Fragment home = feed.getSupportFragmentManager().getFragments().get(0);
        return (MaterialListFragment2) shownPage(home.getChildFragmentManager());
    }

    /** The texts of the posts the shown tab lists, scrolled through. */
    private static String posts(MaterialActivity feed) {
        StringBuilder out = new StringBuilder();
        // Only MaterialBean items are kept; each is written with a trailing newline, so two posts
        // give "a\nb\n" and an empty adapter gives "".
        for (Object item : page(feed).getAdapter().getData()) {
            if (item instanceof MaterialBean) {
                out.append(((MaterialBean) item).getContent()).append('\n');
            }
        }
        return out.toString();
    }

    /** A finger pushes what the view shows up by 300 px. */
    private static void pushUp(View view) throws Exception {
        // The finger goes down 100 px below the view's top-left in window coordinates, centred
        // across its width. It then moves up 15 px on each of 20 MOVE events spaced 16 ms apart:
        // 20 × 15 = 300 px, ending at 100 − 300 = −200 px.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 21; i++) {
            // Event 0 is DOWN, events 1 to 20 are MOVE, and event 21 is UP; Math.min caps the
            // offset at 20, so the lift happens where the last move ended.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent through the root view so each parent on the way can intercept the gesture, as
            // it would for a real touch.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, action,
                    at[0] + view.getWidth() / 2f, at[1] + 100 - Math.min(i, 20) * 15, 0));
        }
        settle();
    }

    @Test
    public void browseFeedByCategory() throws Exception {
        signIn("13800005002");
        storedPost("13800005002", "阳台上的番茄熟了。", 4);
        MaterialActivity feed = route("/bixuan/material", null, MaterialActivity.class);
        SmartTabLayout tabs = feed.findViewById(R.id.tabLayout);
        // Tab titles in their on-screen order; tabs 2 and 3 below are 日常生活 and 美妆.
        assertEquals("关注\n推荐\n日常生活\n美妆", texts(tabs));

        // the newest post, a picture, shows just its picture; a finger on its author opens their page
        waitForText(() -> page(feed).getView(), "阳台上的番茄熟了。");
        View post = row(page(feed).getView(), "阳台上的番茄熟了。");
        // Scrolls the list by the row's top so the row sits at the head of the list, and the
        // isShown checks reflect its own layout.
        page(feed).recyclerview.scrollBy(0, post.getTop());
        assertTrue(post.findViewById(R.id.layout_photo).isShown());
        // A photo post must show only layout_photo; the single-image view, the video layout and
        // iv_sola_img must all stay hidden.
        assertFalse(post.findViewById(R.id.iv_single_img).isShown() || post.findViewById(R.id.layout_video).isShown()
                || post.findViewById(R.id.iv_sola_img).isShown());
        touch(post.findViewById(R.id.layout_user));
        assertEquals(PersonDetailsActivity.class.getName(), startedName(feed));

        tabs.getTabAt(2).performClick();
        // The view is passed as a lambda, so page(feed) is looked up again on each evaluation and
        // follows the newly picked tab.
        waitForText(() -> page(feed).getView(), "午饭后来一杯绿茶。");
        // An exact match checks the order of the posts, newest first, and that no post from
        // another category is listed.
        assertEquals("午饭后来一杯绿茶。\n受热均匀，容易清洗。\n新鲜橙子，美好早晨。\n", posts(feed));

        tabs.getTabAt(3).performClick();
        waitForText(() -> page(feed).getView(), "晚上擦面霜，白天涂防晒。");
        assertEquals("晚上擦面霜，白天涂防晒。\n", posts(feed));
    }

    @Test
    public void followingTabAsksToSignInThenSuggestsWhenFollowingNobody() throws Exception {
        // No one is signed in here, so picking tab 0 (关注) starts the sign-in page instead of
        // listing posts.
        MaterialActivity feed = route("/bixuan/material", null, MaterialActivity.class);
        SmartTabLayout tabs = feed.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).performClick();
        settle();
        assertEquals(LoginHomeActivity.class.getName(), startedName(feed));

        signIn("13800005001");
        tabs.getTabAt(0).performClick();
        // After signing in, the same tab click loads the list; this user follows nobody, so the
        // suggestion heading and suggested posts appear.
        waitForText(() -> page(feed).getView(), string(R.string.guess_you_like_it));
        assertTrue(posts(feed).contains("新鲜橙子，美好早晨。"));
    }

    /** A topic's page shows the topic and, in its tabs, its notes. */
    @Test
    public void topicPageShowsTheTopicAndItsNotes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyJournalActivity.startSelf(host, "t2");
        MyJournalActivity topic = follow(host, MyJournalActivity.class);
        // Two waits: first for the topic's title, then for a note in its tabs, which appears
        // separately.
        waitForText(() -> topic.getWindow().getDecorView(), "厨房小窍门");
        assertTrue(texts(topic).contains("在灶台前省时间的小窍门。"));
        waitForText(() -> topic.getWindow().getDecorView(), "一口锅，三道菜");
        touch(topic.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("微信好友\n朋友圈\nQQ\n微博\n取消", texts(share.getWindow().getDecorView()));
        // Uses the iv_share button as the reference point for where the share sheet must sit.
        shareSheetAtTheBottom(share, topic.findViewById(R.id.iv_share));
        // the topic's picture heads the page above the tabs; pushing the notes up scrolls it away and a note shows whole
        int[] picture = new int[2], tabs = new int[2];
        topic.findViewById(R.id.img_journal_bg).getLocationInWindow(picture);
        topic.findViewById(R.id.tabLayout).getLocationInWindow(tabs);
        // Compares the window y of the picture and of the tabs; a smaller y means the picture sits
        // higher.
        assertTrue(picture[1] < tabs[1]);
        pushUp(topic.findViewById(R.id.vp_list));
        View note = row(topic.findViewById(R.id.vp_list), "一口锅，三道菜");
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when nothing of the row is visible, and a visible
        // height equal to the row's height means no part is clipped.
        assertTrue(note.getGlobalVisibleRect(shown) && shown.height() == note.getHeight());
        touch(row(topic.findViewById(R.id.vp_list), "一口锅，三道菜"));
        assertEquals(DynamicDetailsActivity.class.getName(), startedName(topic));
    }

    /** Loading more below a topic's notes when none are left, or when the server fails, ends the loading and keeps the notes. */
    @Test
    public void loadingMoreBelowATopicsLastNoteKeepsItsNotes() throws Exception {
        // Copies topic t2 into a new map, so the stored t2 is left unchanged, and stores it as t7
        // with its own title.
        Map<String, Object> topic = new LinkedHashMap<>(server.state().find("topics", "t2", "topic_id"));
        topic.put("topic_id", "t7");
        topic.put("title", "一周便当");
        server.state().kind("topics").add(topic);
        // Adds ten notes n70 to n79, titled 便当第1天 to 便当第10天, each copied from n2 and attached to
        // t7.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> note = new LinkedHashMap<>(server.state().find("notes", "n2", "note_id"));
            note.put("note_id", "n7" + i);
            note.put("title", "便当第" + (i + 1) + "天");
            note.put("topic_id", "t7");
            server.state().kind("notes").add(note);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyJournalActivity.startSelf(host, "t7");
        MyJournalActivity page = follow(host, MyJournalActivity.class);
        waitForText(() -> page.getWindow().getDecorView(), "便当第1天");
        // The refresh layout inside the page's visible tab fragment; loading more is triggered on
        // it directly rather than by scrolling.
        BsnlRefreshLayout notes = shownPage(page.getSupportFragmentManager()).getView().findViewById(R.id.refreshLayout);
        notes.autoLoadMore();
        later(1000);
        // texts(notes) is the failure message, so a failing run shows what the list held.
        assertTrue(texts(notes), texts(notes).contains("便当第1天"));
        assertFalse(notes.isLoadingMore());
        // The second load runs after t7 has left the server's topics.
        server.state().kind("topics").remove(topic);
        // Retried until autoLoadMore returns true; the first call's result was ignored.
        waitUntil(notes::autoLoadMore);
        later(1000);
        assertTrue(texts(notes), texts(notes).contains("便当第1天"));
        assertFalse(notes.isLoadingMore());
    }

    /** The community page's 发布 button opens the page to publish a note. */
    @Test
    public void communityPagesPublishButtonOpensThePublishPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so it can be searched right
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicFragment()).commitNow();
        settle();
        tap(host.getWindow().getDecorView(), "发布");
        assertEquals(DynamicIssueActivity.class.getName(), startedName(host));
    }

    /** The community page, its 活动 tab picked and listing its topics. */
    private static DynamicFragment activityTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicFragment dynamic = new DynamicFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dynamic).commitNow();
        // Waits for the 活动 label before tapping it, then waits for one of that tab's topics in the
        // child manager's visible page.
        waitForText(() -> host.getWindow().getDecorView(), "活动");
        tap(host.getWindow().getDecorView(), "活动");
        waitForText(() -> shownPage(dynamic.getChildFragmentManager()).getView(), "水果早餐");
        return dynamic;
    }

    /** Scrolling the topics' tab, each row shows the faces of its own topic's participants, up to three. */
    @Test
    public void topicRowsShowTheirOwnParticipants() throws Exception {
        // Six copies of t3 (t80 to t85) make the list long enough that rows scroll out and are
        // reused for other topics.
        for (int i = 0; i < 6; i++) {
            Map<String, Object> topic = new LinkedHashMap<>(server.state().find("topics", "t3", "topic_id"));
            topic.put("topic_id", "t8" + i);
            topic.put("title", "新话题" + i);
            server.state().kind("topics").add(topic);
        }
        DynamicFragment dynamic = activityTab();
        RecyclerView topics = lists(shownPage(dynamic.getChildFragmentManager()).getView()).get(0);
        // Eight scrolls of half the list's height each; after every one, every visible row is
        // checked, so a reused row that kept the faces of an earlier topic would fail.
        for (int step = 0; step < 8; step++) {
            for (int i = 0; i < topics.getChildCount(); i++) {
                View row = topics.getChildAt(i);
                // tv_join reads like "5人在参与"; stripping the suffix leaves the count, and parseInt
                // throws on any other text.
                int joined = Integer.parseInt(((TextView) row.findViewById(R.id.tv_join)).getText().toString().replace("人在参与", ""));
                // Faces are capped at three: 5 joined gives 3 faces, 2 joined gives 2.
                assertEquals(texts(row), Math.min(3, joined), ((ViewGroup) row.findViewById(R.id.flow_layout)).getChildCount());
            }
            topics.scrollBy(0, topics.getHeight() / 2);
            settle();
        }
    }

    /** With the 活动 tab shown, a finger pulling the community page down lists, at its head, a topic the server got since. */
    @Test
    public void pullingTheCommunityPageDownReloadsTheActivityTab() throws Exception {
        DynamicFragment dynamic = activityTab();
        frames(dynamic.getActivity());
        // a topic the server got since the tab loaded, newest first
        Map<String, Object> topic = new LinkedHashMap<>(server.state().find("topics", "t3", "topic_id"));
        topic.put("topic_id", "t9");
        topic.put("title", "周末野餐");
        // Inserted at index 0 so the new topic is the newest, at the head of the list.
        server.state().kind("topics").add(0, topic);
        try {
            // Drags the community page's refresh layout 300 px down to start a reload.
            drag(dynamic.getView().findViewById(R.id.refreshLayout), 0, 300);
            waitForText(() -> shownPage(dynamic.getChildFragmentManager()).getView(), "周末野餐");
        } finally {
            // Removes the topic even if the wait fails, so the shared server state does not carry
            // it into later tests.
            server.state().kind("topics").remove(topic);
        }
    }
}
