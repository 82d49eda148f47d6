/*
 * Tests for a note's page. open() starts the page for a note id from a bare host activity and
 * waits for the given title. more() checks that the more button is shown, clicks it and returns
 * the popup it opened. The main test goes from a signed-out read, to the author's edit and delete
 * menu, to a share sheet and a comment for another user. Notes for the tests are copied from n1
 * with a changed id, so the stored n1 is left unchanged.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.dialog.ShareDialog;
import com.cynolor.app.dynamic.ui.dynamicDetails.view.DynamicDetailsActivity;
import com.cynolor.app.dynamic.ui.dynamicIssue.view.DynamicIssueActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A note's page; a signed-out reader reads it, its author edits or deletes it from the more button, anyone else shares it. */
public class NoteDetailsTest extends CommunityTest {

    private static DynamicDetailsActivity open(String noteId, String title) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicDetailsActivity.startSelf(host, noteId);
        DynamicDetailsActivity page = follow(host, DynamicDetailsActivity.class);
        waitForText(() -> page.getWindow().getDecorView(), title);
        return page;
    }

    /** Taps the page's more button; the popup it opened. */
    private static View more(DynamicDetailsActivity page) throws Exception {
        View button = page.findViewById(R.id.btn_right_1);
        assertTrue(button.isShown());
        button.performClick();
        settle();
        // Reads the content of the popup window shown most recently in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void authorEditsOrDeletesFromTheMoreButtonAndOthersShare() throws Exception {
        String read = texts(open("n1", "桌上的橙子"));
        assertTrue(read, read.contains("三个橙子，一个安静的早晨。"));
        signIn("13800005060");
        Map<String, Object> mine = new LinkedHashMap<>(server.state().find("notes", "n1", "note_id"));
        mine.put("note_id", "n60");
        // Setting uid to the signed-in user's id makes that user the note's author.
        mine.put("uid", user("13800005060").id);
        mine.put("title", "窗台上的面包");
        server.state().kind("notes").add(mine);

        DynamicDetailsActivity page = open("n60", "窗台上的面包");
        List<String> shown = Arrays.asList(texts(page).split("\n"));
        // Splitting into lines checks whole entries: share, edit and delete must not be shown on
        // the page itself, only in the menu.
        assertFalse(shown.toString(), shown.contains("分享") || shown.contains("编辑") || shown.contains("删除"));
        View menu = more(page);
        assertEquals("分享\n编辑\n删除", texts(menu));
        tap(menu, "编辑");
        // getNextStartedActivity takes the edit intent off the queue, whose extras carry the
        // note's title.
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicIssueActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("窗台上的面包", edit.getStringExtra("note_title"));

        // The menu is opened again, since choosing 编辑 used up the first popup.
        tap(more(page), "删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(server.state().find("notes", "n60", "note_id"));
        assertEquals(HomeV5Activity.class.getName(), startedName(page));

        signIn("13800005061");
        DynamicDetailsActivity other = open("n1", "桌上的橙子");
        // For a note by someone else, the same button opens the share sheet directly instead of a
        // menu.
        touch(other.findViewById(R.id.btn_right_1));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        assertEquals("微信好友\n朋友圈\nQQ\n微博\n取消", texts(share.getWindow().getDecorView()));
        // the sheet takes the screen's width
        View sheet = share.getWindow().getDecorView();
        // The sheet's width must equal the display's width in pixels.
        assertEquals(sheet.getResources().getDisplayMetrics().widthPixels, sheet.getWidth());
        shareSheetAtTheBottom(share, other.findViewById(R.id.btn_right_1));

        // and comments: a finger on the comment box's panel keeps it open, 发送 sends
        touch(other.findViewById(R.id.tv_comment));
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("发送", texts(box.getWindow().getDecorView()));
        ((EditText) box.findViewById(R.id.et_content)).setText("看着就很甜");
        // Touching the panel around the text box must not close the dialog, so the typed comment
        // is kept until 发送 sends it.
        touch(box.findViewById(R.id.rl_layout));
        assertTrue(box.isShowing());
        touch(box.findViewById(R.id.tv_confirm));
        // The sent comment is found on the server by its content.
        assertNotNull(server.state().find("noteComments", "看着就很甜", "content"));
    }

    /** A note whose photos came without their sizes (no cover_size) still opens and reads. */
    @Test
    public void noteWithoutPhotoSizesOpens() throws Exception {
        Map<String, Object> note = new LinkedHashMap<>(server.state().find("notes", "n1", "note_id"));
        note.put("note_id", "n62");
        note.put("title", "没有尺寸的照片");
        // Removing cover_size gives a note whose photos have no sizes; the page must still open
        // and show the text.
        note.remove("cover_size");
        server.state().kind("notes").add(note);
        DynamicDetailsActivity page = open("n62", "没有尺寸的照片");
        assertTrue(texts(page).contains("三个橙子，一个安静的早晨。"));
    }
}
