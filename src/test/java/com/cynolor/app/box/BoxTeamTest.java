/*
 * Checks the box plan's team screens against the test server's state. It binds a superior by phone
 * number through the lock screen, then walks the friend tabs, a member's statistics and the masked
 * dial. Each user() call signs that user in, so the user made last is the app's session. Tests
 * therefore create the acting user last or sign it in again. The friend tabs' fragments are read
 * out of MyFriendActivity's private list field by reflection.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.box.view.BaseFriendFragment;
import com.cynolor.app.box.view.BindSuperiorsActivity;
import com.cynolor.app.box.view.MyBoxNewActivity;
import com.cynolor.app.box.view.MyFriendActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BoxTeamTest extends BoxTest {

    private static MyBoxNewActivity myBox() throws Exception {
        // open launches the screen directly from an explicit intent and runs the clock 500 ms so
        // its requests can answer.
        return open(MyBoxNewActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyBoxNewActivity.class));
    }

    /** With no superior the box plan opens the lock screen; the found superior is locked after a confirm. */
    @Test
    public void bindSuperior() throws Exception {
        // The boss is created first so that u, signed in second, is the session that does the
        // binding.
        State.User boss = user("031");
        State.User u = user("030");
        MyBoxNewActivity box = myBox();
        click(box, R.id.tv_bind_superiors);
        BindSuperiorsActivity a = next(box, BindSuperiorsActivity.class);
        click(a, R.id.tv_sure);
        // An empty phone field is rejected on the screen itself with an immediate toast.
        assertEquals("请输入手机号", toast());
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13800006999");
        click(a, R.id.tv_sure);
        // A number that no user here signed in with gets an error toast. awaitToast is used
        // because the answer comes back from the server.
        awaitToast("邀请码不存在");
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13800006031");
        click(a, R.id.tv_sure);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming shows the found superior's name before anything is stored.
        assertTrue(texts(d.getWindow().getDecorView()).contains("user6031"));
        find(d.getWindow().getDecorView(), "确认").performClick();
        // The lock is stored as u's parent_id, equal to the boss's id.
        await(() -> boss.id.equals(u.settings.get("parent_id")));
        awaitToast("锁定成功");
        assertTrue(a.isFinishing());

        // Once locked, the same button opens a dialog saying the lock cannot be undone, not the
        // lock screen.
        click(box, R.id.tv_bind_superiors);
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("已锁定权益，不可解锁") && shown.contains("user6031"));
    }

    /** The team tabs list invites and (potential) directors; a row opens its statistics; calling goes through a masked number. */
    @Test
    public void myTeam() throws Exception {
        State.User u = user("040");
        State.User direct = user("041");
        State.User below = user("042");
        // Builds a two-level tree: direct under u, below under direct, and below at box level 0.
        direct.settings.put("parent_id", u.id);
        below.settings.put("parent_id", direct.id);
        below.settings.put("box_level", 0);
        // Creating direct and below signed them in, so u is signed in again to view its own team.
        signIn("13800006040");
        MyBoxNewActivity box = myBox();
        await(() -> "新晋尊享".equals(((android.widget.TextView) box.findViewById(R.id.tv_my_box_tag)).getText().toString()));
        click(box, R.id.tv_my_friends);
        MyFriendActivity a = next(box, MyFriendActivity.class);
        View invites = fragment(a, 0).getView();
        await(() -> texts(invites).contains("我的邀请共：1人"));
        assertTrue(texts(invites).contains("user6041"));
        a.viewPager.setCurrentItem(1);
        View potential = fragment(a, 1).getView();
        // The potential tab lists below, at box level 0, though below is not u's direct invite.
        await(() -> texts(potential).contains("潜在尊享共：1人") && texts(potential).contains("user6042"));
        a.viewPager.setCurrentItem(3);
        View team = fragment(a, 3).getView();
        // The team tab counts both levels: direct and below make 2.
        await(() -> texts(team).contains("我的团队共：2人"));

        a.viewPager.setCurrentItem(0);
        // Id 0 clicks the row itself, which opens that member's statistics in the invites page.
        clickIn(a, "user6041", 0);
        await(() -> texts(invites).contains(java.text.MessageFormat.format(string(R.string.str_my_team_num), 1)));
        // direct has one member under it, who is potential, and no directors.
        assertTrue(texts(invites).contains(java.text.MessageFormat.format(string(R.string.str_potential), 1)) && texts(invites).contains(java.text.MessageFormat.format(string(R.string.str_all_director_num), 0)));
        clickIn(a, "user6041", R.id.iv_phone);
        // The call confirmation must be accepted. The clock then runs so the number request can
        // answer before the dial intent is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        pass(500);
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial goes through a masked number: "tel:170" followed by direct's id, not direct's
        // own phone.
        assertEquals("tel:170" + direct.id, dial.getData().toString());
    }

    private static BaseFriendFragment fragment(MyFriendActivity a, int i) throws Exception {
        java.lang.reflect.Field f = MyFriendActivity.class.getDeclaredField("list");
        f.setAccessible(true);
        // Tab index i picks the fragment in the list's order. An unknown field name or an index
        // out of range throws.
        return ((java.util.List<BaseFriendFragment>) f.get(a)).get(i);
    }
}
