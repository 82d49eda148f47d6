/*
 * Drives the profile screens of a signed-in user under Robolectric against the test server, with
 * every test signing in its own mobile number and then checking both the screen and that user's
 * server record through user(...). Screens are opened with launch, open or follow, and actions are
 * taps by view id or by visible text. Results are read back as toasts, popup or dialog text,
 * started intents, and stored profile fields or list entries. Where an action reaches the server,
 * settle or waitUntil comes before the stored result is read.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.view.BindInvitationCodeActivity;
import com.cynolor.app.store.ui.tabMy.bxFans.view.BxFansActivity;
import com.cynolor.app.store.ui.tabMy.feedback.view.FeedBackActivity;
import com.cynolor.app.store.ui.tabMy.inviteFriend.view.InviteFriendActivity;
import com.cynolor.app.store.ui.tabMy.myCollection.view.MyCollectionActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.ModifyPhoneActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInfoActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInputActivity;

import android.os.Looper;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The helpers used unqualified here (signIn, user, launch, click, toast, popup, settle, waitUntil,
 * texts, server and others) come from AccountTest.
 */
public class ProfileTest extends AccountTest {

    /** Save looks the code up, the popup shows the inviter, confirming binds it and closes the screen. */
    @Test
    public void bindInviterCode() throws Exception {
        signIn("13800004201");
        // The first user's own invite code, read from the server record, is what the second user
        // binds as referrer.
        String code = (String) user("13800004201").profile.get("invite_code");
        signIn("13800004202");
        BindInvitationCodeActivity a = launch(BindInvitationCodeActivity.class);
        // Saving with the field still empty gives the bind_invite_tips toast rather than a lookup.
        click(a, R.id.tv_right_1);
        assertEquals(string(R.string.bind_invite_tips), toast());
        ((EditText) a.findViewById(R.id.edt_code)).setText("QQQQQQ");
        // QQQQQQ belongs to no user, so the lookup fails with the toast asserted below.
        click(a, R.id.tv_right_1);
        assertEquals("邀请码不存在", toast());

        ((EditText) a.findViewById(R.id.edt_code)).setText(code);
        click(a, R.id.tv_right_1);
        // A valid code opens the confirmation popup, which names the code's owner.
        assertEquals("user4201", ((TextView) popup().findViewById(R.id.tv_binder_name)).getText().toString());
        // The phone is shown masked: 13800004201 appears as 138****4201, keeping the first three
        // and last four digits.
        assertTrue(((TextView) popup().findViewById(R.id.tv_binder_phone)).getText().toString().contains("138****4201"));
        popup().findViewById(R.id.tv_affirm).performClick();
        // settle lets the bind request finish before the server record is read.
        settle();
        assertEquals(code, user("13800004202").profile.get("referral_code"));
        assertEquals("绑定成功", toast());
        assertTrue(a.isFinishing());
    }

    /** A code typed with a trailing space and saved with the Save button is looked up and bound without the space. */
    @Test
    public void bindInviterCodeTypedWithTrailingSpace() throws Exception {
        signIn("13800004213");
        String code = (String) user("13800004213").profile.get("invite_code");
        signIn("13800004214");
        BindInvitationCodeActivity a = launch(BindInvitationCodeActivity.class);
        ((EditText) a.findViewById(R.id.edt_code)).setText(code + " ");
        // The field holds the code followed by one space, yet the popup still names user4213, so
        // the space is dropped before the lookup.
        click(a, R.id.tv_right_1);
        assertEquals("user4213", ((TextView) popup().findViewById(R.id.tv_binder_name)).getText().toString());
        popup().findViewById(R.id.tv_affirm).performClick();
        settle();
        // The stored referral code equals the bare code, without the space.
        assertEquals(code, user("13800004214").profile.get("referral_code"));
    }

    /** Feedback needs a type and a text; once sent it is stored and listed as a past record. */
    @Test
    public void sendFeedback() throws Exception {
        signIn("13800004203");
        FeedBackActivity a = launch(FeedBackActivity.class);
        // The type options are loaded, so the test waits for one of them to appear before tapping.
        waitUntil(() -> texts(a).contains("服务态度"));
        // Submit checks the type first and the content second; each missing piece gives its own
        // toast, in that order.
        click(a, R.id.tv_submit);
        assertEquals("请选择反馈问题类型", toast());
        clickText(a, "服务态度");
        click(a, R.id.tv_submit);
        assertEquals(string(R.string.input_content), toast());
        ((EditText) a.findViewById(R.id.edt_content)).setText("The parcel came late");
        click(a, R.id.tv_submit);
        // The user's feedback list on the server holds only this record, so index 0 is the one
        // just sent.
        Map<String, Object> stored = user("13800004203").list("feedback").get(0);
        assertEquals("2", stored.get("adviceStatus"));
        assertEquals("The parcel came late", stored.get("content"));
        // Success is shown in a dialog, so its text is read from the latest dialog's window rather
        // than from the activity.
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(string(R.string.submit_success)));

        // A second screen loads the history, which lists the sent text and, in rv_record, the
        // chosen type.
        FeedBackActivity again = launch(FeedBackActivity.class);
        waitUntil(() -> texts(again).contains("The parcel came late"));
        assertTrue(texts(again.findViewById(R.id.rv_record)).contains("服务态度"));
    }

    /** The invite poster screen offers its three share targets. */
    @Test
    public void invitePoster() throws Exception {
        signIn("13800004204");
        // Started through its own start method with a poster URL on the test server, the user's
        // name and an empty last argument.
        InviteFriendActivity a = open(InviteFriendActivity.class,
                c -> InviteFriendActivity.start(c, server.url() + "h5/invite?code=X", "user4204", ""));
        String sheet = texts(a);
        assertTrue(sheet.contains("微信好友"));
        assertTrue(sheet.contains("朋友圈"));
        assertTrue(sheet.contains("保存图片"));
    }

    /** Collected goods are listed; deleting one removes it on the server; with none left the empty page shows. */
    @Test
    public void collectedGoods() throws Exception {
        signIn("13800004205");
        String first = String.valueOf(server.state().kind("goods").get(0).get("id"));
        String second = String.valueOf(server.state().kind("goods").get(1).get("id"));
        // Both bookmarks are added through the store service before the screen opens;
        // blockingFirst waits for each answer, so the list loads with both.
        RetrofitUtils.getStoreService().bookmarksAdd(first, 1, 0, 0).blockingFirst();
        RetrofitUtils.getStoreService().bookmarksAdd(second, 1, 0, 0).blockingFirst();
        MyCollectionActivity a = launch(MyCollectionActivity.class);
        String title = String.valueOf(server.state().kind("goods").get(0).get("title"));
        String title2 = String.valueOf(server.state().kind("goods").get(1).get("title"));
        waitUntil(() -> texts(a).contains(title) && texts(a).contains(title2));
        SwipeMenuRecyclerView rv = a.findViewById(R.id.recyclerview);
        // Opens the swipe menu of the first row, which holds the second bookmark: title2 is the
        // one that disappears after this delete.
        swipeOpen(rv);
        clickText(a, string(R.string.delete_coll));
        // Waiting for the toast gives the delete time to complete before the server list is
        // counted.
        waitUntil(() -> toast() != null);
        assertEquals(string(R.string.del_succ), toast());
        assertEquals(1, user("13800004205").list("bookmarks").size());
        assertFalse(texts(a).contains(title2));
        // The remaining item is deleted the same way, which empties the server list and shows the
        // empty page with its to_home text.
        swipeOpen(rv);
        clickText(a, string(R.string.delete_coll));
        assertTrue(user("13800004205").list("bookmarks").isEmpty());
        clickText(a, string(R.string.to_home));
        // That text starts the home screen and finishes this one.
        assertEquals(HomeV5Activity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Swipes the first row open: the scroll the layout would draw in its next frames. */
    private static void swipeOpen(SwipeMenuRecyclerView rv) {
        // Starts the menu scroll on row 0; nothing moves until the main looper runs.
        rv.smoothOpenRightMenu(0);
        // One second of looper time lets the scroll's posted steps run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's position to the row, as drawing would on a device,
        // so the menu is open when its delete text is clicked.
        rv.getChildAt(0).computeScroll();
    }

    /** A new nickname is saved on the server and shown in the profile; blank or unchanged names are refused. */
    @Test
    public void editNickname() throws Exception {
        signIn("13800004206");
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        // Once the profile loads, the nickname row shows user4206; tapping it opens the input
        // screen.
        waitUntil(() -> texts(info).contains("user4206"));
        clickText(info, "user4206");
        PersonInputActivity input = follow(info, PersonInputActivity.class);
        EditText edit = input.findViewById(R.id.edt_sign);
        // Saving the unchanged name is refused with no_change; a name of only spaces is refused
        // with check_input.
        click(input, R.id.tv_right_1);
        assertEquals(string(R.string.no_change), toast());
        edit.setText("   ");
        click(input, R.id.tv_right_1);
        assertEquals(string(R.string.check_input), toast());
        edit.setText("Sunny Day");
        click(input, R.id.tv_right_1);
        // Spaces are removed before saving: "Sunny Day" is stored as "SunnyDay".
        assertEquals("SunnyDay", user("13800004206").profile.get("nickname"));
        assertTrue(input.isFinishing());
        // The profile screen that was already open shows the new name without being launched
        // again.
        assertTrue(texts(info).contains("SunnyDay"));
    }

    /** A user with no avatar picks a picture for the 头像 row; once it is uploaded and saved, the row shows it. */
    @Test
    public void uploadAvatar() throws Exception {
        signIn("13800004212");
        // Permissions are granted before the screen opens; the next started-for-result intent
        // taken below is then answered as the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        waitUntil(() -> texts(info).contains("user4212"));
        // With no avatar yet, the head image view is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.iv_head).getVisibility());
        clickText(info, string(R.string.head));
        File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        // A blank 120 by 120 PNG in a temp file serves as the chosen picture; its content is not
        // checked.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Answers the picker request with RESULT_OK and the file path in Matisse's selection
        // extra.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // Waits until the server holds a head_img and the modify_succ toast shows; only then is
        // the image view visible.
        waitUntil(() -> user("13800004212").profile.get("head_img") != null && string(R.string.modify_succ).equals(toast()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_head).getVisibility());
    }

    /** Changing the phone: the current number's code, then the new number and its code; the profile shows the new one. */
    @Test
    public void changePhone() throws Exception {
        signIn("13800004207");
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        waitUntil(() -> texts(info).contains("13800004207"));
        clickText(info, "13800004207");
        ModifyPhoneActivity a = follow(info, ModifyPhoneActivity.class);
        EditText phone = a.findViewById(R.id.et_phone);
        EditText code = a.findViewById(R.id.et_code);
        // Confirm with no code is refused with err_input_verify.
        click(a, R.id.tv_confirm);
        assertEquals(string(R.string.err_input_verify), toast());
        click(a, R.id.tv_verification_code);
        // The code is whatever the test server last sent to the current number.
        code.setText(server.lastCode("13800004207"));
        click(a, R.id.tv_confirm);
        // The phone field being cleared marks the move to the second step, which asks for the new
        // number.
        waitUntil(() -> phone.getText().length() == 0);
        click(a, R.id.tv_verification_code);
        // Requesting a code with that field empty is refused with input_phone.
        assertEquals(string(R.string.input_phone), toast());
        phone.setText("13800004208");
        click(a, R.id.tv_verification_code);
        code.setText(server.lastCode("13800004208"));
        click(a, R.id.tv_confirm);
        // The account is now found under the new number, with its mobile field set to it.
        assertEquals("13800004208", user("13800004208").profile.get("mobile"));
        assertEquals(string(R.string.modify_phone_success), toast());
        assertTrue(a.isFinishing());
        assertTrue(texts(info).contains("13800004208"));
    }

    /** My invites opens on its two tabs: the invitees without a member card, and those with one. */
    @Test
    public void invitedUsersTabs() throws Exception {
        signIn("13800004209");
        // Both new users are registered as invitees of 13800004209.
        invitee("13800004210", "13800004209");
        invitee("13800004211", "13800004209");
        // Only 13800004211 gets a member order with card_type 1, so of the two it alone is
        // expected on the second tab.
        user("13800004211").list("memberOrders").add(new java.util.HashMap<>(Map.of("card_type", 1, "pay_time", System.currentTimeMillis())));
        // The inviter signs in again before the screen opens.
        signIn("13800004209");
        BxFansActivity a = open(BxFansActivity.class, BxFansActivity::start);
        assertTrue(texts(a).contains("我的潜在用户") && texts(a).contains("我的VIP会员"));
        // The fragment list is taken once; each tab's view is read later, after its data arrives.
        java.util.List<android.support.v4.app.Fragment> tabs = a.getSupportFragmentManager().getFragments();
        waitUntil(() -> texts(tabs.get(0).getView()).contains("user4210"));
        assertFalse(texts(tabs.get(0).getView()).contains("user4211"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The second tab is checked only after the pager has moved to item 1.
        waitUntil(() -> texts(tabs.get(1).getView()).contains("user4211"));
        assertFalse(texts(tabs.get(1).getView()).contains("user4210"));
    }
}
