/*
 * Tests the approval of box stock applications from the approver's side. Each test links
 * applicants to a superior through parent_id, files applications to the superior, signs in as the
 * superior and goes from the my-box screen to the approval list. Results are read back from the
 * server state: the application's approval_status and both users' stock counts.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.ui.tabUpgrade.box.view.ApproveActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.ApproveNextActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.ConfirmSubscriptionActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.MyBoxActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class ApproveTest extends BoxTest {

    /**
     * Permissions are cached before the screen opens; searchRejectAndRestock caches them again
     * after setting cloud_top, so the changed role takes effect.
     */
    private static MyBoxActivity myBox() throws Exception {
        cachePermissions();
        return open(MyBoxActivity.class, new Intent(host(), MyBoxActivity.class));
    }

    /** A waiting application is passed; the boxes move from the approver's stock to the applicant's. */
    @Test
    public void passApplication() throws Exception {
        State.User boss = user("061");
        State.User u = user("060");
        u.settings.put("parent_id", boss.id);
        applyFor(boss, 3, "for the shop");
        Map<String, Object> apply = u.list("stockApplies").get(0);
        signIn("13800006061");
        // Five boxes of S10011 go into the superior's stock, so a pass for 3 fits.
        stock(boss, "S10011", "1001", "bx1", 5);
        MyBoxActivity box = myBox();
        // The pending-count text must read one waiting application before it is tapped.
        await(() -> string(R.string.formatted_order_pending, 1).contentEquals(((android.widget.TextView) box.findViewById(R.id.tv_approval_pending)).getText()));
        click(box, R.id.tv_approval_pending);
        ApproveActivity a = next(box, ApproveActivity.class);
        String no = (String) apply.get("apply_no");
        await(() -> texts(a).contains(no));
        assertTrue(texts(a).contains(java.text.MessageFormat.format(string(R.string.str_current_stock), 5)));
        clickIn(a, no, R.id.tv_pass);
        // Passing asks for confirmation, and the sure button stays disabled until a countdown
        // ends; the sleep waits that out in real time.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认通过该申购？"));
        android.view.View sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        assertFalse(sure.isEnabled());
        Thread.sleep(5000); // the countdown
        await(sure::isEnabled);
        sure.performClick();
        // Status 2 marks a pass; the superior's stock goes from 5 to 5 - 3 = 2, and the
        // applicant's becomes 3.
        await(() -> "2".equals(String.valueOf(apply.get("approval_status"))));
        assertEquals(2, stockOf(boss, "S10011"));
        assertEquals(3, stockOf(u, "S10011"));
        // A result screen then shows the success text and the application number.
        ApproveNextActivity done = next(a, ApproveNextActivity.class);
        assertTrue(texts(done).contains(string(R.string.str_status_success_approve)) && texts(done).contains(no));
    }

    /** Clearing a search ends it: the state tabs come back and the whole list shows again. */
    @Test
    public void clearingTheSearchBringsBackTheTabs() throws Exception {
        State.User boss = user("066");
        State.User v = user("067");
        v.settings.put("parent_id", boss.id);
        applyFor(boss, 1, "one box");
        State.User u = user("065");
        u.settings.put("parent_id", boss.id);
        applyFor(boss, 2, "two boxes");
        String small = (String) v.list("stockApplies").get(0).get("apply_no");
        String big = (String) u.list("stockApplies").get(0).get("apply_no");
        signIn("13800006066");
        MyBoxActivity box = myBox();
        click(box, R.id.tv_approve_more);
        ApproveActivity a = next(box, ApproveActivity.class);
        await(() -> texts(a).contains(small) && texts(a).contains(big));

        // Searching by the applicant's mobile number hides the other application and the state
        // tabs; the clear icon brings both back.
        EditText search = a.findViewById(R.id.et_search);
        search.setText("13800006067");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !texts(a).contains(big));
        assertEquals(View.GONE, a.findViewById(R.id.tab_layout).getVisibility());

        click(a, R.id.iv_clear);
        await(() -> texts(a).contains(small) && texts(a).contains(big));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab_layout).getVisibility());
    }

    /**
     * Search by the applicant's number; a reject needs a reason (cut to 10 characters), and its
     * dialog stays open until one is typed; too little stock sends the approver to restock: to the
     * own superior, or as a top director to an order.
     */
    @Test
    public void searchRejectAndRestock() throws Exception {
        State.User boss = user("063");
        State.User v = user("064");
        v.settings.put("parent_id", boss.id);
        applyFor(boss, 1, "one box");
        State.User u = user("062");
        u.settings.put("parent_id", boss.id);
        applyFor(boss, 8, "eight boxes");
        String small = (String) v.list("stockApplies").get(0).get("apply_no");
        Map<String, Object> big = u.list("stockApplies").get(0);
        signIn("13800006063");
        stock(boss, "S10011", "1001", "bx1", 5);
        MyBoxActivity box = myBox();
        click(box, R.id.tv_approve_more);
        ApproveActivity a = next(box, ApproveActivity.class);
        await(() -> texts(a).contains(small) && texts(a).contains((String) big.get("apply_no")));

        EditText search = a.findViewById(R.id.et_search);
        search.setText("13800006064");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !texts(a).contains((String) big.get("apply_no")));
        clickIn(a, small, R.id.tv_reject);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View reject = dialog.getWindow().getDecorView();
        // Picking "其他" and submitting with the reason field empty gives a toast, keeps the dialog
        // open and leaves the status at 1.
        clickIn(reject, "其他", 0);
        reject.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写驳回理由", toast());
        assertTrue(dialog.isShowing());
        assertEquals("1", String.valueOf(v.list("stockApplies").get(0).get("approval_status")));
        ((EditText) reject.findViewById(R.id.editText)).setText("Not this month");
        reject.findViewById(R.id.tv_submit).performClick();
        await(() -> "3".equals(String.valueOf(v.list("stockApplies").get(0).get("approval_status"))));
        // Status 3 marks a reject, and the saved reason is cut to 10 characters, so "Not this
        // month" becomes "Not this m"; the stock stays at 5.
        assertEquals("Not this m", v.list("stockApplies").get(0).get("reject_reason"));
        assertEquals(5, stockOf(boss, "S10011"));
        ApproveNextActivity rejected = next(a, ApproveNextActivity.class);
        assertTrue(texts(rejected).contains("Not this m"));
        rejected.finish();

        click(a, R.id.iv_clear);
        await(() -> texts(a).contains((String) big.get("apply_no")));
        // The eight-box application needs 8 - 5 = 3 more; passing it opens
        // ConfirmSubscriptionActivity and leaves the application at status 1.
        assertTrue(texts(a).contains(java.text.MessageFormat.format(string(R.string.str_need_number), 3)));
        clickIn(a, (String) big.get("apply_no"), R.id.tv_pass);
        assertEquals(ConfirmSubscriptionActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("1", String.valueOf(big.get("approval_status")));

        // With cloud_top set, the same pass opens DeliveryPageActivity instead, with order type 1
        // and a sku list for 3 boxes of S10011.
        boss.settings.put("cloud_top", true);
        cachePermissions();
        clickIn(a, (String) big.get("apply_no"), R.id.tv_pass);
        Intent order = started(a);
        assertEquals(DeliveryPageActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("BSNL_box_order_type", 0));
        String skus = order.getStringExtra("BSNL_sku_list");
        assertTrue(skus, skus.contains("\"num\":3") && skus.contains("\"sku_code\":\"S10011\""));
        // Coupon c3 is added through the store service so that the total check below also shows
        // the box order ignores it.
        RetrofitUtils.getStoreService().couponAdd("c3", "", "").blockingFirst();
        DeliveryPageActivity page = open(DeliveryPageActivity.class, order);
        // a box order takes no coupon: its total is the goods, 3 x 29.90, plus the freight, none for a subscription
        await(() -> texts(page).contains("去支付\n89.70"));
    }
}
