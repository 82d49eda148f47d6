/*
 * Covers the settings screen and the screens it leads to: the menu rows and cache clearing, plain
 * logout, logout everywhere by long press and the refusal of it when an order is open, account
 * deletion, the payment password form and the notification switch. Each test signs in its own
 * number. It then checks what the screen shows or starts, and what the test server holds
 * afterwards: tokens, settings entries, accounts and recorded writes.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.message.view.MessageSetActivity;
import com.cynolor.app.store.ui.setting.view.OtherActivity;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.cynolor.app.store.ui.setting.view.SettingActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonInfoActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AccountTest {

    /**
     * Opens the settings screen through its start method with 0 as argument; shared by most tests
     * here.
     */
    static SettingActivity settings() throws Exception {
        return open(SettingActivity.class, c -> SettingActivity.start(c, 0));
    }

    /** The menu rows open their screens; clearing the cache says so and shows 0B; the version is shown. */
    @Test
    public void settingsMenu() throws Exception {
        signIn("13800004301");
        SettingActivity a = settings();
        assertTrue(texts(a).contains("V1.0_"));
        clickText(a, string(R.string.clean_cache));
        assertEquals(string(R.string.clear_cache), toast());
        // After clearing, the cache size row reads 0B.
        assertTrue(texts(a).contains("0B"));

        // Each row is checked by the intent it started; the target screens are not run.
        clickText(a, string(R.string.person_info));
        assertEquals(PersonInfoActivity.class.getName(), started(a).getComponent().getClassName());
        clickText(a, string(R.string.realname_auth));
        assertEquals(RealNameAuthActivity.class.getName(), started(a).getComponent().getClassName());
        clickText(a, string(R.string.notify_set));
        assertEquals(MessageSetActivity.class.getName(), started(a).getComponent().getClassName());
        clickText(a, string(R.string.pay_password));
        assertEquals(PayPasswordActivity.class.getName(), started(a).getComponent().getClassName());
        clickText(a, string(R.string.about_us));
        Intent web = started(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    /** Log out: confirm, the device is unbound, the session is dropped and the login screen opens. */
    @Test
    public void logout() throws Exception {
        signIn("13800004302");
        SettingActivity a = settings();
        click(a, R.id.btn_logout);
        // After confirming, the stored token is the empty string, the login screen is started and
        // the device unbind call is recorded on the server.
        confirmDialog();
        assertEquals("", BsnlCacheSDK.getTokenBySP());
        assertEquals(LoginHomeActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(server.state().lastWrite("api/message/setting/device/jiguangunbind") != null);
    }

    /** A long press logs out everywhere when no order is open: the server drops the account's sessions, not the account. */
    @Test
    public void logoutEverywhere() throws Exception {
        // Signing in twice with one number yields two tokens, and both must be dropped.
        String other = signIn("13800004303");
        String token = signIn("13800004303");
        SettingActivity a = settings();
        a.findViewById(R.id.btn_logout).performLongClick();
        // settle lets the long press's server call return before its dialog is confirmed.
        settle();
        confirmDialog();
        assertNull(server.state().userByToken(token));
        assertNull(server.state().userByToken(other));
        // The account itself can still be found by its number.
        assertTrue(server.state().userByMobile("13800004303", false) != null);
        assertEquals("", BsnlCacheSDK.getTokenBySP());
        assertTrue(a.isFinishing());
    }

    /** With an order waiting for payment the server refuses; the long press falls back to the plain logout dialog. */
    @Test
    public void logoutEverywhereWithOpenOrder() throws Exception {
        String token = signIn("13800004304");
        // With the order in place the server refuses, and the long press shows the plain logout
        // dialog, recognised by its exit_login_msg text.
        paidOrder("13800004304");
        SettingActivity a = settings();
        a.findViewById(R.id.btn_logout).performLongClick();
        settle();
        assertEquals(string(R.string.exit_login_msg),
                ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // The token still resolves to the same user, so no session was dropped.
        assertEquals(user("13800004304"), server.state().userByToken(token));
    }

    /** Deleting the account from the profile's "other" page. */
    @Test
    public void deleteAccount() throws Exception {
        String token = signIn("13800004305");
        OtherActivity a = launch(OtherActivity.class);
        clickText(a, string(R.string.del_account));
        confirmDialog();
        // Unlike logoutEverywhere, the account is gone too, not only its token.
        assertNull(server.state().userByToken(token));
        assertNull(server.state().userByMobile("13800004305", false));
        assertEquals(LoginHomeActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /** The payment password: six digits twice and the SMS code; the server keeps what the app encrypted. */
    @Test
    public void payPassword() throws Exception {
        signIn("13800004306");
        SettingActivity s = settings();
        clickText(s, string(R.string.pay_password));
        // The password screen is launched from the intent settings started, so it gets the same
        // extras.
        PayPasswordActivity a = launch(PayPasswordActivity.class, started(s));
        EditText p1 = a.findViewById(R.id.et_password_1);
        EditText p2 = a.findViewById(R.id.et_password_2);
        EditText code = a.findViewById(R.id.et_code);
        // Checks run in order: a first field of 5 digits is refused, then mismatching fields
        // (123456 and 123465), then a missing code.
        p1.setText("12345");
        click(a, R.id.tv_confirm);
        assertEquals("请输入6位交易密码", toast());
        p1.setText("123456");
        p2.setText("123465");
        click(a, R.id.tv_confirm);
        assertEquals("交易密码不一致", toast());
        p2.setText("123456");
        click(a, R.id.tv_confirm);
        assertEquals("请输入验证码", toast());
        click(a, R.id.tv_obtain_code);
        code.setText(server.lastCode("13800004306"));
        click(a, R.id.tv_confirm);
        assertEquals("交易密码设置成功", toast());
        assertEquals("123456", user("13800004306").settings.get("tradePassword"));
    }

    /** The notification switch follows the server flag and writes it; with system notifications off it is locked. */
    @Test
    public void notificationSwitch() throws Exception {
        signIn("13800004307");
        MessageSetActivity a = launch(MessageSetActivity.class);
        Switch sw = a.findViewById(R.id.sw_open);
        // The switch starts on, following the server flag.
        assertTrue(sw.isChecked());
        sw.performClick();
        settle();
        // Turning it off writes 0 to receive.3, and a new screen reads it back as off.
        assertEquals(0, user("13800004307").settings.get("receive.3"));
        MessageSetActivity again = launch(MessageSetActivity.class);
        assertFalse(((Switch) again.findViewById(R.id.sw_open)).isChecked());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With system notifications disabled, the tips text changes and the switch cannot be
        // clicked.
        shadowOf(nm).setNotificationsEnabled(false);
        MessageSetActivity off = launch(MessageSetActivity.class);
        assertEquals("去开启", ((TextView) off.findViewById(R.id.tv_switch_tips)).getText().toString());
        assertFalse(off.findViewById(R.id.sw_open).isClickable());
        click(off, R.id.tv_switch_tips);
        // Tapping the tips opens the system app notification settings for a result.
        Intent system = shadowOf(off).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        shadowOf(nm).setNotificationsEnabled(true);
        // Returning with notifications enabled, result code 0 and no data, sets the server flag
        // back to 1 and checks the switch.
        shadowOf(off).receiveResult(system, 0, null);
        settle();
        assertEquals(1, user("13800004307").settings.get("receive.3"));
        assertTrue(((Switch) off.findViewById(R.id.sw_open)).isChecked());
    }
}
