/*
 * Drives the material module's person page under Robolectric against the test server's state. Each
 * test signs in by phone, seeds posts or subscriptions, starts the page and reads what it renders.
 * The helpers reach the page's parts through fragments: the header fragment holds the name, the
 * counts and the follow button, and the footer fragment's view pager holds the posts, lives and
 * browsed tabs. Because tab scrolls the outer list and switches pages each time, tests call it
 * again after every action instead of keeping an old view. One test opens the community module's
 * person page instead, a different activity with the same simple name, to check its count labels,
 * share sheet and signature editor.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;
import com.cynolor.app.store.ui.tabMaterial.view.PublishActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInputActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A person's page, and deleting an own post from it. */
public class PersonPageTest extends CommunityTest {

    /** The header's view (it may be scrolled out of the page's list). */
    private static View head(PersonDetailsActivity page, int id) {
        // Looks inside the header fragment's own view rather than the activity's, so the lookup
        // still works when the header row is off screen; it throws a NullPointerException if that
        // fragment is not attached.
        return page.getSupportFragmentManager().findFragmentById(R.id.person_detail_head).getView().findViewById(id);
    }

    /**
     * The id must name a TextView in the header, since the view is cast to one.
     */
    private static String header(PersonDetailsActivity page, int id) {
        return ((TextView) head(page, id)).getText().toString();
    }

    /** The page of the posts / lives / browsed tabs that is shown. */
    private static View tab(PersonDetailsActivity page, int index) throws Exception {
        ((RecyclerView) page.findViewById(R.id.recyclerview)).scrollToPosition(1);
        // Scrolling to position 1 brings the tab strip into the outer list, and the pause lets
        // that scroll lay out before the pager is switched.
        later(100);
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(index);
        // A second pause lets the pager attach its new page, so the child fragment read below
        // belongs to the requested index and not the one shown before.
        later(100);
        Fragment foot = page.getSupportFragmentManager().findFragmentById(R.id.person_detail_foot);
        return shownPage(foot.getChildFragmentManager()).getView();
    }

    @Test
    public void othersPageShowsTheirPostsAndLivesAndCanBeFollowed() throws Exception {
        // Lin signs in first, so the post and the subscription to round 702 are stored under Lin's
        // account. The viewer then signs in and subscribes to round 703, which lets the lives tab
        // show whose list it is reading.
        signIn("13800005054");
        storedPost("13800005054", "Lin's sourdough", 4);
        user("13800005054").list("liveSubscribes").add(new HashMap<>(Map.of("roundId", "702")));
        String lin = user("13800005054").id;
        signIn("13800005050");
        user("13800005050").list("liveSubscribes").add(new HashMap<>(Map.of("roundId", "703")));
        // Passing Lin's id opens someone else's page; the own-page tests start it without an id.
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication(), lin);
        PersonDetailsActivity page = opened(PersonDetailsActivity.class);
        assertEquals("user5054", header(page, R.id.tv_name));
        waitForText(() -> tab(page, 0), "Lin's sourdough");
        assertFalse(texts(tab(page, 0)).contains("受热均匀，容易清洗。"));
        // Lin's lives, not the viewer's
        waitForText(() -> tab(page, 1), "Kitchen tools show");
        assertFalse(texts(tab(page, 1)).contains("Skin care Q&A"));
        // none of the community module's person page (its labels, empty note, publish button)
        List<String> shown = Arrays.asList(texts(page).split("\n"));
        assertFalse(shown.toString(), shown.contains(string(R.string.fans)) || shown.contains(string(R.string.no_data_content2)) || shown.contains("发布心得"));
        View list = page.findViewById(R.id.refreshLayout);
        // The refresh layout's bottom must equal its parent's height, so the list runs to the
        // bottom edge.
        assertEquals(((View) list.getParent()).getHeight(), list.getBottom());

        // The fan count is read before following so the increment can be checked: for example, 12
        // before the tap must read 13 afterwards.
        int fans = Integer.parseInt(header(page, R.id.tv_fans_num));
        assertEquals(string(R.string.follow), header(page, R.id.tv_follow));
        head(page, R.id.tv_follow).performClick();
        // Settling lets the follow request and its answer run before the server state and the
        // header are read.
        settle();
        assertTrue(user("13800005050").has("follows", "user_id", lin));
        assertEquals(string(R.string.followed), header(page, R.id.tv_follow));
        assertEquals(String.valueOf(fans + 1), header(page, R.id.tv_fans_num));
    }

    /** The community module's person page, started as its openers start it: one's own, signature unset. */
    @Test
    public void communityPersonPageLabelsItsCountsAndPublishButton() throws Exception {
        signIn("13800005053");
        // The fully qualified name picks the community module's activity, whose simple name
        // clashes with the imported one.
        Class<? extends Activity> type = com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity.class;
        // It is started with the uid extra set to the signed-in user's own id.
        Activity page = launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uid", user("13800005053").id));
        waitForText(() -> page.getWindow().getDecorView(), "user5053");
        List<String> shown = Arrays.asList(texts(page).split("\n"));
        String following = ((TextView) page.findViewById(R.id.tv_attention_count)).getText().toString();
        String fans = ((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString();
        String liked = ((TextView) page.findViewById(R.id.tv_zan_count)).getText().toString();
        // The six texts must appear next to each other in this order: each count followed by its
        // label, for following, then fans, then likes.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList(following, string(R.string.follow), fans, string(R.string.fans), liked, "获赞")) >= 0);
        assertTrue(shown.toString(), shown.contains("发布心得"));
        touch(page.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog lists its four targets and then cancel, one per line, in exactly this
        // order.
        assertEquals("微信好友\n朋友圈\nQQ\n微博\n取消", texts(share.getWindow().getDecorView()));
        shareSheetAtTheBottom(share, page.findViewById(R.id.iv_share));

        // With no signature set, tapping the signature must lead to the personal-info input
        // screen.
        page.findViewById(R.id.tv_signature).performClick();
        follow(page, PersonInputActivity.class);
    }

    @Test
    public void ownPageShowsPendingPostToEditAndWhatWasBrowsed() throws Exception {
        signIn("13800005051");
        storedPost("13800005051", "Sunday market finds", 2);
        // Opening material 504's details first gives the browsed tab an entry to list.
        MaterialDetailsActivity.start(RuntimeEnvironment.getApplication(), "504");
        opened(MaterialDetailsActivity.class);

        // Started with no id, the page is the signed-in user's own, so the edit button is visible.
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication());
        PersonDetailsActivity page = opened(PersonDetailsActivity.class);
        assertEquals(View.VISIBLE, head(page, R.id.tv_edit).getVisibility());
        waitForText(() -> tab(page, 0), "Sunday market finds");
        View post = row(tab(page, 0), "Sunday market finds");
        // An own post stored with status 2 shows its audit status and hides its share button.
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_audit_status).getVisibility());
        assertFalse(post.findViewById(R.id.tv_share).isShown());
        post.performClick();
        settle();
        // Tapping that post opens the publish editor rather than the post's details.
        assertEquals(PublishActivity.class.getName(), startedName(page));

        waitForText(() -> tab(page, 2), "下午茶时间");
        String viewed = ((TextView) row(tab(page, 2), "下午茶时间").findViewById(R.id.tv_time)).getText().toString();
        // The viewing time must begin with today's date in yyyy-MM-dd form, which is how
        // LocalDate.toString writes it.
        assertTrue(viewed, viewed.startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void deleteOwnPostAfterConfirming() throws Exception {
        signIn("13800005052");
        Map<String, Object> mine = storedPost("13800005052", "Old bike for sale", 4);
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication());
        PersonDetailsActivity page = opened(PersonDetailsActivity.class);
        waitForText(() -> tab(page, 0), "Old bike for sale");

        // The row's more button opens a menu; its delete entry is tapped by its text, and the
        // confirm dialog's submit button then sends the delete.
        row(tab(page, 0), "Old bike for sale").findViewById(R.id.iv_more).performClick();
        settle();
        tap(page.getWindow().getDecorView(), string(R.string.del));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        settle();
        // The material must be gone from the server's state under its stored id, and the tab, read
        // again, must no longer show it.
        assertNull(server.state().find("materials", (String) mine.get("id")));
        assertFalse(texts(tab(page, 0)).contains("Old bike for sale"));
    }
}
