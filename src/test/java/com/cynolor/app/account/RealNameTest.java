package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.SelectBankActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.SubmitRealNameAuthSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class RealNameTest extends AccountTest {

    /** ID card: the bank fields unlock Submit; the code sent to the bank phone confirms; the server keeps the details. */
    @Test
    public void verifyRealName() throws Exception {
        signIn("13800004601");
        RealNameAuthActivity a = open(RealNameAuthActivity.class, RealNameAuthActivity::start);
        waitUntil(() -> "ID card".equals(((TextView) a.findViewById(R.id.tv_document_type)).getText().toString()));
        ((EditText) a.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) a.findViewById(R.id.et_card_no)).setText("110101199003070011");
        ((EditText) a.findViewById(R.id.et_bank_no)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.et_bank_phone)).setText("13800004602");
        assertFalse(a.findViewById(R.id.tv_submit).isEnabled());

        click(a, R.id.tv_bank_name);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<SelectBankActivity> picker = Robolectric.buildActivity(SelectBankActivity.class, pick).setup();
        SelectBankActivity bank = picker.get();
        waitUntil(() -> texts(bank).contains("ICBC"));
        click(bank, R.id.tv_save);
        assertEquals("请选择一家银行", toast());
        clickText(bank, "ICBC");
        click(bank, R.id.tv_save);
        assertTrue(bank.isFinishing());
        picker.pause().stop().destroy();
        shadowOf(a).receiveResult(pick, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("ICBC", ((TextView) a.findViewById(R.id.tv_bank_name)).getText().toString());

        click(a, R.id.tv_bank_area);
        clickText(a, "确定");
        assertTrue(a.findViewById(R.id.tv_submit).isEnabled());

        click(a, R.id.tv_submit);
        DialogFragment sms = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) sms.getDialog().findViewById(R.id.editText)).setText(server.lastCode("13800004602"));
        settle();
        next(a, SubmitRealNameAuthSuccessActivity.class);
        Map<?, ?> stored = (Map<?, ?>) user("13800004601").settings.get("realNameV2");
        assertEquals("Li Lei", stored.get("auth_name"));
        assertEquals("ICBC", stored.get("bank_name"));
        assertFalse(user("13800004601").settings.containsKey("realNamePending"));
    }
}
