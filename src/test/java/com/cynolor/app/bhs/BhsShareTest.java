/*
 * Opens the details page of goods j1, taps share and checks the share screen. It covers the post
 * text, the download-line option, copying to the clipboard, the rule that one option stays ticked,
 * and the toast shown when sharing without a picture.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.bhs.activity.view.BHSCreateShareActivity;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Make a share post for a rebate goods, from its details page. */
public class BhsShareTest extends BhsTest {

    @Test
    public void makeAndCopyASharePost() throws Exception {
        signIn("13800008030");
        BHSGoodsDetailsActivity details = BhsGoodsTest.details("j1", "JD");
        tap(details.findViewById(R.id.tv_share));
        settle();
        BHSCreateShareActivity share = follow(details, BHSCreateShareActivity.class);
        TextView content = share.findViewById(R.id.tv_content);
        // The expected link joins the server address, the goods id and the user's invite code from
        // the server profile, so it follows whatever code the server holds.
        String link = server.url() + "h5/bhs/share/j1?code=" + user("13800008030").profile.get("invite_code");
        assertEquals("Bluetooth earphones 现价179元\n" + link, content.getText().toString());

        // add the download line (on a line of its own), copy
        CheckBox download = share.findViewById(R.id.cb_invite_down_url);
        tap(download);
        // Ticking the download box adds a line with the invite code and a trailing newline; trim
        // drops that newline before comparing with the clipboard.
        assertEquals("Bluetooth earphones 现价179元\n" + link + "\n下载App，填写邀请码" + user("13800008030").profile.get("invite_code") + "\n",
                content.getText().toString());
        tap(share.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content.getText().toString().trim(), clip.getText().toString());

        // unticking both keeps one ticked
        CheckBox pw = share.findViewById(R.id.cb_pw);
        // With the download box unticked, a tap that would untick the other box is refused: it
        // stays checked and the str_share_copy toast shows.
        tap(download);
        tap(pw);
        assertTrue(pw.isChecked());
        assertEquals(share.getString(R.string.str_share_copy), ShadowToast.getTextOfLatestToast());

        // sharing with no picture picked
        RecyclerView photos = share.findViewById(R.id.rec_photo);
        // The first photo row is tapped so that no picture stays picked, and sharing then shows
        // toast_choose_img.
        tap(photos.getChildAt(0));
        tap(share.findViewById(R.id.tv_share));
        assertEquals(share.getString(R.string.toast_choose_img), ShadowToast.getTextOfLatestToast());
    }
}
