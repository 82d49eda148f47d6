/*
 * Exercises the real-name verification form: filling an ID-card form, choosing a bank in a picker
 * activity built by hand, confirming with the SMS code, then checking the server's realNameV2
 * record and the status line on the settings screen. Other tests check the 19-digit limit of the
 * bank number field on paste and how a stored failed passport check is shown. settingsFromMyTab
 * reaches the settings screen through the home screen's fourth tab, so the status checked is what
 * that path loads.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.widget.BankNoEditText;
import com.cynolor.app.store.ui.setting.view.SettingActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.SelectBankActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.SubmitRealNameAuthSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

public class RealNameTest extends AccountTest {

    /** ID card: the bank fields unlock Submit; the code sent to the bank phone confirms; the server keeps the details. */
    @Test
    public void verifyRealName() throws Exception {
        signIn("13800004601");
        RealNameAuthActivity a = open(RealNameAuthActivity.class, RealNameAuthActivity::start);
        // The form is ready once the document type shows the ID-card label; for that type the bank
        // row shows and tv_birthday and iv_back stay hidden.
        waitUntil(() -> "身份证".equals(((TextView) a.findViewById(R.id.tv_document_type)).getText().toString()));
        assertTrue(a.findViewById(R.id.tv_bank_name).isShown());
        assertFalse(a.findViewById(R.id.tv_birthday).isShown() || a.findViewById(R.id.iv_back).isShown());
        ((EditText) a.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) a.findViewById(R.id.et_card_no)).setText("110101199003070011");
        ((EditText) a.findViewById(R.id.et_bank_no)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.et_bank_phone)).setText("13800004602");
        // All text fields are filled, yet Submit stays disabled until the bank and its area are
        // chosen.
        assertFalse(a.findViewById(R.id.tv_submit).isEnabled());

        click(a, R.id.tv_bank_name);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric records the started intent but does not launch it, so the picker is built
        // from that intent and set up here.
        ActivityController<SelectBankActivity> picker = Robolectric.buildActivity(SelectBankActivity.class, pick).setup();
        SelectBankActivity bank = picker.get();
        waitUntil(() -> texts(bank).contains("中国工商银行"));
        click(bank, R.id.tv_save);
        // Saving with no bank selected is refused with a toast.
        assertEquals("请选择一家银行", toast());
        clickText(bank, "中国工商银行");
        click(bank, R.id.tv_save);
        assertTrue(bank.isFinishing());
        // The picker is torn down before its result is handed to the form.
        picker.pause().stop().destroy();
        // The picker's own result code and intent are passed back to the form, as the system would
        // on finish.
        shadowOf(a).receiveResult(pick, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("中国工商银行", ((TextView) a.findViewById(R.id.tv_bank_name)).getText().toString());

        click(a, R.id.tv_bank_area);
        // Confirming the area dialog fills the last missing field, which enables Submit.
        clickText(a, "确定");
        assertTrue(a.findViewById(R.id.tv_submit).isEnabled());

        click(a, R.id.tv_submit);
        // Submit opens the SMS dialog, found by its fragment tag "tag"; entering the code, then
        // settle, completes the check with no further tap.
        DialogFragment sms = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) sms.getDialog().findViewById(R.id.editText)).setText(server.lastCode("13800004602"));
        settle();
        assertTrue(texts(next(a, SubmitRealNameAuthSuccessActivity.class)).contains(string(R.string.real_status_1_msg)));
        Map<?, ?> stored = (Map<?, ?>) user("13800004601").settings.get("realNameV2");
        assertEquals("Li Lei", stored.get("auth_name"));
        assertEquals("中国工商银行", stored.get("bank_name"));
        // realNamePending is absent from the settings once the details are stored.
        assertFalse(user("13800004601").settings.containsKey("realNamePending"));
        assertTrue(texts(settingsFromMyTab()).contains(string(R.string.is_auth)));

        // opened to change it, the ID card's country names the nationality once the country list is in
        RealNameAuthActivity change = open(RealNameAuthActivity.class,
                c -> RealNameAuthActivity.start(c, RetrofitUtils.getAccountService().getRealNameInfo().blockingFirst().getData(), true));
        // The expected nationality is the first country on the server; the wait covers the country
        // list loading.
        Object country = server.state().kind("countries").get(0).get("name");
        waitUntil(() -> country.equals(((TextView) change.findViewById(R.id.tv_nationality)).getText().toString()));
    }

    /** A pasted card number is taken only while the field stays within 19 digits. */
    @Test
    public void pastedBankNumberStaysWithin19Digits() throws Exception {
        signIn("13800004605");
        RealNameAuthActivity a = open(RealNameAuthActivity.class, RealNameAuthActivity::start);
        waitUntil(() -> "身份证".equals(((TextView) a.findViewById(R.id.tv_document_type)).getText().toString()));
        BankNoEditText bankNo = a.findViewById(R.id.et_bank_no);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Starts with four digits and the caret at the end, so the pasted text is appended.
        bankNo.setText("6222");
        bankNo.setSelection(bankNo.length());
        clipboard.setPrimaryClip(ClipData.newPlainText("card", "0202 0011 2233 4455"));
        // These 16 digits would make 4 + 16 = 20, over the limit, so the field keeps 6222
        // unchanged.
        bankNo.onTextContextMenuItem(android.R.id.paste);
        assertEquals("6222", bankNo.getBanNoText());
        clipboard.setPrimaryClip(ClipData.newPlainText("card", "0202 0011 2233 445"));
        // These 15 digits make exactly 19, so the paste is taken; getBanNoText returns the digits
        // without the spaces.
        bankNo.onTextContextMenuItem(android.R.id.paste);
        assertEquals("6222020200112233445", bankNo.getBanNoText());
    }

    /** A failed check shows as failed in settings, and the form offers to change the details; a passport's form asks no bank. */
    @Test
    public void failedRealName() throws Exception {
        signIn("13800004603");
        // Seeds a failed record directly in the server settings: status 2, type passport, and a
        // message for the form to show.
        Map<String, Object> failed = new HashMap<>();
        failed.put("status", 2);
        failed.put("auth_name", "Li Lei");
        failed.put("auth_type", "passport");
        failed.put("status_msg", "Name and passport do not match");
        user("13800004603").settings.put("realNameV2", failed);
        assertTrue(texts(settingsFromMyTab()).contains(string(R.string.auth_fail)));
        RealNameAuthActivity a = open(RealNameAuthActivity.class, RealNameAuthActivity::start);
        // The form is ready once the submit button shows the change label.
        waitUntil(() -> "立即修改".equals(((TextView) a.findViewById(R.id.tv_submit)).getText().toString()));
        assertTrue(texts(a).contains("Name and passport do not match"));
        // For a passport, tv_birthday and iv_back appear, while the bank row and the ID-card label
        // do not.
        assertTrue(a.findViewById(R.id.tv_birthday).isShown() && a.findViewById(R.id.iv_back).isShown());
        assertFalse(a.findViewById(R.id.tv_bank_name).isShown() || texts(a).contains("身份证"));
    }

    /** The settings screen as the My tab opens it, with the real-name state the tab asked for. */
    private static SettingActivity settingsFromMyTab() throws Exception {
        // Opens the home screen through its start method with null and false arguments.
        HomeV5Activity home = open(HomeV5Activity.class, c -> HomeV5Activity.start(c, null, false, null, null));
        // Tab index 3 is the My tab; the click goes to its custom view if that has a listener,
        // otherwise to its parent.
        View tab = ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).getCustomView();
        ((View) (tab.hasOnClickListeners() ? tab : tab.getParent())).performClick();
        settle();
        ((HomeMyFragment) home.mFragmentList.get(3)).goSetting();
        return next(home, SettingActivity.class);
    }
}
