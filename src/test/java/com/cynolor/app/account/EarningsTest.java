package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.helper.helpCenter.view.CommissionActivity;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCashHistoryActivity;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCenterActivity;
import com.cynolor.app.store.ui.helper.myZone.view.AddZoneActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

public class EarningsTest extends AccountTest {

    /** The earnings overview shows 10% of the invitees' paid orders; its month figure opens the records. */
    @Test
    public void earningsOverview() throws Exception {
        signIn("13800004501");
        invitee("13800004502", "13800004501");
        String order = paidOrder("13800004502");
        signIn("13800004501");
        HelperCenterActivity a = open(HelperCenterActivity.class, HelperCenterActivity::start);
        waitUntil(() -> texts(a).contains("¥2.99"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_cash_today_pay_count)).getText().toString());
        click(a, R.id.tv_month_cash);
        CommissionActivity records = follow(a, CommissionActivity.class);
        waitUntil(() -> texts(records).contains(order));
        assertTrue(texts(records).contains("user4502"));
    }

    /** Withdrawal history asks the server for finished withdrawals (a fresh one is pending); its title button opens identity verification. */
    @Test
    public void withdrawHistory() throws Exception {
        signIn("13800004503");
        invitee("13800004506", "13800004503");
        paidOrder("13800004506");
        signIn("13800004503");
        CommissionRetrofitUtils.getService().takeRecordApply(RequestBody.create(MediaType.parse("application/json"),
                "{\"applyFee\":2,\"userId\":\"" + user("13800004503").id + "\"}")).blockingFirst();
        HelperCashHistoryActivity a = open(HelperCashHistoryActivity.class, HelperCashHistoryActivity::start);
        assertEquals(1, user("13800004503").list("withdraws").size());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        click(a, R.id.tv_right_1);
        assertEquals(RealNameAuthActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /** Adding a regional partner by phone binds that user; an empty phone is refused. */
    @Test
    public void addPartner() throws Exception {
        signIn("13800004504");
        signIn("13800004505");
        AddZoneActivity a = launch(AddZoneActivity.class);
        click(a, R.id.tv_right_1);
        assertEquals(string(R.string.hint_input_phone), toast());
        ((EditText) a.findViewById(R.id.edt_code)).setText("13800004504");
        click(a, R.id.tv_right_1);
        assertEquals(user("13800004505").id, user("13800004504").settings.get("parent_id"));
        assertEquals(string(R.string.add_succ), toast());
        assertTrue(a.isFinishing());
    }
}
