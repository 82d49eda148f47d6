/*
 * Robolectric tests of the sign-in flow against the test server: agreement dialog, phone entry,
 * code entry and inviter binding. They also cover area-code picking, WeChat login and a
 * config-driven popup on the login page. Each test launches a screen, feeds input through its
 * views, then either follows the activity that was started or polls for a toast. Results are
 * checked both on screen and in the server's user records or the app's cached token. Server state
 * and the app config are shared across tests, so the popup test puts the config back when it ends.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.login.view.AreaCodeActivity;
import com.cynolor.app.store.ui.login.view.InviteActivity;
import com.cynolor.app.store.ui.login.view.LoginCodeActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.login.view.LoginPhoneActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.wxapi.WXEntryActivity;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginTest extends AccountTest {

    /** Login home, agreement, phone, code: a first login ends on the inviter screen with the token kept. */
    @Test
    public void phoneCodeLogin() throws Exception {
        String phone = "13800004001";
        LoginHomeActivity home = launch(LoginHomeActivity.class);
        click(home, R.id.btn_login_phone);
        // The agreement dialog is the latest dialog shown after the phone-login button is pressed.
        Dialog agree = ShadowDialog.getLatestDialog();
        agree.findViewById(R.id.btn_no_agree).performClick();
        assertEquals(string(R.string.must_agree), toast());
        // Refusing the agreement starts no activity, so the test checks that no next activity is
        // queued.
        assertNull(shadowOf(home).peekNextStartedActivity());
        agree.findViewById(R.id.btn_agree).performClick();
        LoginPhoneActivity p = follow(home, LoginPhoneActivity.class);

        EditText edit = p.findViewById(R.id.edt_phone);
        // Ten digits is one short, so the send button refuses the number.
        edit.setText(phone.substring(0, 10));
        click(p, R.id.btn_send);
        assertEquals(string(R.string.input_phone_right), toast());
        edit.setText(phone);
        click(p, R.id.btn_send);
        LoginCodeActivity c = follow(p, LoginCodeActivity.class);
        // Reads the code the server sent to this phone.
        String code = server.lastCode(phone);
        EditText box = c.findViewById(R.id.code_edit_text);
        // Picks a wrong code that can never equal the real one.
        box.setText(code.equals("000000") ? "111111" : "000000");
        // A rejected code empties the box, so an empty box marks that the check has finished.
        waitUntil(() -> box.getText().length() == 0);
        assertEquals("验证码错误", toast());
        // A failed code creates no user on the server.
        assertNull(user(phone));

        box.setText(code);
        next(c, InviteActivity.class);
        // The cached token must be the new user's server token, and the phone is cached under its
        // own key.
        assertEquals(user(phone).token, BsnlCacheSDK.getTokenBySP());
        assertEquals(phone, BsnlCacheSDK.getString("tag_cachemobile"));
    }

    /**
     * A first sign-in reads +86, and a finger on it opens the area codes; in the full list a finger on the letter
     * bar's X brings its rows to the top and a finger on a row picks it; the picked code replaces +86, clears the
     * number and lets it grow past 11 digits; an 8-digit number asks for a code.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void pickAreaCode() throws Exception {
        // More rows than the screen holds, read once, filed under Y after X's: the bar reads Z, X, Y.
        List<Map<String, Object>> more = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty rows named 地区0 to 地区19, all under index Y, with numbers 990 to 9919.
            more.add(Map.of("country_cn", "地区" + i, "index_code", "Y", "number", "99" + i));
        }
        server.state().kind("globalRegions").addAll(more);
        LoginPhoneActivity p = launch(LoginPhoneActivity.class);
        EditText edit = p.findViewById(R.id.edt_phone);
        edit.setText("13800004002");
        TextView zone = p.findViewById(R.id.tv_zone_code);
        assertEquals("+86", zone.getText().toString());
        touch(zone);
        AreaCodeActivity area = follow(p, AreaCodeActivity.class);
        waitUntil(() -> texts(area).contains("新加坡"));
        // The page has already loaded these rows, so dropping them keeps the shared server list as
        // it was while the bar still shows Y.
        server.state().kind("globalRegions").removeAll(more);
        ((EditText) area.findViewById(R.id.et_search)).setText("zz");
        waitUntil(() -> !texts(area).contains("新加坡"));
        waitUntil(() -> texts(area).contains(string(R.string.empty_area_code)));
        ((EditText) area.findViewById(R.id.et_search)).setText("新加");
        waitUntil(() -> texts(area).contains("新加坡") && !texts(area).contains("中国"));
        ((EditText) area.findViewById(R.id.et_search)).setText("");
        waitUntil(() -> texts(area).contains("中国"));
        RecyclerView list = area.findViewById(R.id.recyclerview);
        assertEquals("中国", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // the bar's middle letter, X
        touch(area.findViewById(R.id.indexBar));
        assertEquals("新加坡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // find locates the row that shows 新加坡; touching it sets the result and finishes the
        // picker.
        touch(find(list, "新加坡"));
        assertTrue(area.isFinishing());
        // Robolectric does not return results between activities, so the picker's result is handed
        // to the phone screen by hand.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent,
                shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // The zone field now shows the picked number without a plus sign.
        assertEquals("65", zone.getText().toString());
        assertEquals("", edit.getText().toString());
        edit.setText("6591234567890");
        // With a non-86 code the field keeps all 13 digits.
        assertEquals("6591234567890", edit.getText().toString());
        edit.setText("91234567");
        click(p, R.id.btn_send);
        follow(p, LoginCodeActivity.class);
        // An eight-digit number is accepted, and the server records a code for it.
        assertNotNull(server.lastCode("91234567"));
    }

    /** The agreement dialog's three links open the server's pages in the web view. */
    @Test
    public void readAgreements() throws Exception {
        LoginHomeActivity home = launch(LoginHomeActivity.class);
        click(home, R.id.btn_login_phone);
        TextView span = ShadowDialog.getLatestDialog().findViewById(R.id.tv_span);
        // getSpans returns the agreement links in the order they appear in the text.
        ClickableSpan[] links = ((Spanned) span.getText()).getSpans(0, span.getText().length(), ClickableSpan.class);
        assertEquals(3, links.length);
        String[] pages = {"user-agreement", "user-privacy", "sharing_economy_agreement"};
        for (int i = 0; i < 3; i++) {
            links[i].onClick(span);
            // Both the span's own onClick and a click on its text view are fired before settle
            // runs the queued work.
            span.performClick();
            settle();
            Intent web = started(home);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // Each link opens server.url() + "h5/" + its page name in the web view's URL extra.
            assertEquals(server.url() + "h5/" + pages[i], web.getStringExtra("BSNL_h5_url"));
        }
    }

    /** At six characters the inviter is looked up and shown; Submit binds and goes home. */
    @Test
    public void enterInviterCode() throws Exception {
        signIn("13800004003");
        // The first user's invite code is kept, then a second user signs in to enter it.
        String code = (String) user("13800004003").profile.get("invite_code");
        signIn("13800004004");
        InviteActivity a = launch(InviteActivity.class);
        // Submitting an empty field shows the invite hint.
        click(a, R.id.btn_submit);
        assertEquals(string(R.string.input_invite), toast());
        EditText edit = a.findViewById(R.id.edt_invite);
        edit.setText("ZZZZZZ");
        // The field is disabled while a six-character code is looked up, so re-enabling signals
        // the lookup is done.
        waitUntil(() -> edit.isEnabled());
        assertEquals("邀请码不存在", toast());
        // An unknown code shows no masked phone.
        assertFalse(texts(a).contains("138****"));
        // the field's 清除 shows its word, and a finger on it empties the field
        edit.requestFocus();
        ImageView clear = a.findViewById(R.id.iv_del);
        assertEquals(R.drawable.ph_clear, shadowOf(clear.getDrawable()).getCreatedFromResId());
        assertEquals("清除", clear.getContentDescription());
        touch(clear);
        assertEquals("", edit.getText().toString());

        edit.setText(code);
        waitUntil(() -> texts(a).contains("user4003"));
        // The inviter's phone is shown masked as 138****4003.
        assertTrue(texts(a).contains("138****4003"));
        click(a, R.id.btn_submit);
        // Binding stores the entered code as the user's referral_code.
        assertEquals(code, user("13800004004").profile.get("referral_code"));
        assertEquals(string(R.string.bind_succ), toast());
        assertEquals(HomeV5Activity.class.getName(), started(a).getComponent().getClassName());
    }

    /** Skip goes home without binding. */
    @Test
    public void skipInviterCode() throws Exception {
        signIn("13800004005");
        InviteActivity a = launch(InviteActivity.class);
        click(a, R.id.tv_jump);
        assertEquals(HomeV5Activity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Skipping leaves referral_code unset.
        assertNull(user("13800004005").profile.get("referral_code"));
    }

    /**
     * WeChat login: cancelled closes silently; a code unknown to the server hands over to binding a phone, whose
     * login keeps the open id; the next WeChat login with it signs in at once.
     */
    @Test
    public void weChatLogin() throws Exception {
        String phone = "13800004006";
        // Reports WeChat as installed so the WeChat button goes on to the entry screen.
        WXAPIFactory.setWXAppInstalled(true);
        LoginHomeActivity home = launch(LoginHomeActivity.class);
        // Stores the agreement as accepted, so no dialog stands in front of the WeChat button.
        BsnlCacheSDK.putStringBySP("tag_cacheagree", "1");
        // No auth code is queued yet, so the login ends as a cancel: the entry screen closes and
        // no token is stored.
        click(home, R.id.btn_login_wx);
        WXEntryActivity wx = follow(home, WXEntryActivity.class);
        assertTrue(wx.isFinishing());
        assertEquals("", BsnlCacheSDK.getTokenBySP());

        // Queues an auth code the server does not yet know, which leads to phone binding.
        WXAPIFactory.setNextAuthCode("c4006");
        click(home, R.id.btn_login_wx);
        wx = follow(home, WXEntryActivity.class);
        // wx is reassigned, so an effectively final copy is needed for the method reference.
        Activity w = wx;
        waitUntil(w::isFinishing);
        LoginPhoneActivity p = follow(home, LoginPhoneActivity.class);
        // The phone screen reads bind_phone, marking that it is binding a phone rather than a
        // plain login.
        assertEquals(string(R.string.bind_phone), ((TextView) p.findViewById(R.id.tv_ask)).getText().toString());
        ((EditText) p.findViewById(R.id.edt_phone)).setText(phone);
        click(p, R.id.btn_send);
        LoginCodeActivity c = follow(p, LoginCodeActivity.class);
        ((EditText) c.findViewById(R.id.code_edit_text)).setText(server.lastCode(phone));
        next(c, InviteActivity.class);
        String openId = (String) user(phone).profile.get("open_id");
        // The login after binding saved a WeChat open id that starts with "wx" on the user.
        assertTrue(openId.startsWith("wx"));

        // Dropping the token forces a real login with the same auth code, which now finds the
        // bound user.
        BsnlCacheSDK.removeTokenBySP();
        WXAPIFactory.setNextAuthCode("c4006");
        click(home, R.id.btn_login_wx);
        wx = follow(home, WXEntryActivity.class);
        Activity w2 = wx;
        waitUntil(w2::isFinishing);
        assertEquals(string(R.string.login_success), toast());
        assertEquals(user(phone).token, BsnlCacheSDK.getTokenBySP());
    }

    /** A picture popup that the app config names for the login page shows over it, and a finger on the picture opens its link. */
    @Test
    public void configuredPopupOverTheLoginPage() throws Exception {
        // The app config lives in the shared server state, so changes here last until the finally
        // block undoes them.
        Map<String, Object> config = server.state().appConfig();
        try {
            // A popup for the bx_login page; {base} stands for the server URL in both the picture
            // and target links.
            config.put("bx_app_poplayer", "[{\"routerName\":\"bx_login\",\"popType\":1,\"isShowNow\":true,\"pTag\":7,"
                    + "\"url\":\"{base}img/banner1.png\",\"targetPath\":\"{base}h5/activity/weekend\"}]");
            // Loads the edited config into the app, with {base} replaced by the server's address.
            AppConfigSDK.getInstance().readConfig(new Gson().toJson(config).replace("{base}", server.url()));
            LoginHomeActivity home = launch(LoginHomeActivity.class);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            touch(popup.findViewById(R.id.img_iv));
            // Touching the picture closes the popup and opens its target page.
            assertFalse(popup.isShowing());
            Intent web = started(home);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(server.url() + "h5/activity/weekend", web.getStringExtra("BSNL_h5_url"));
        } finally {
            // Empties the popup list and reloads it even if an assert failed, so later tests open
            // the login page without a popup.
            config.put("bx_app_poplayer", "[]");
            AppConfigSDK.getInstance().readConfig(new Gson().toJson(config).replace("{base}", server.url()));
        }
    }
}
