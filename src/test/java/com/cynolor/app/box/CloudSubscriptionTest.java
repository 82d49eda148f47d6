/*
 * Tests applying for stock from a superior in the cloud box. The subscribe helper picks a quantity
 * in a cloud series goods' spec dialog and reaches the confirmation page; the tests then submit
 * and check the application the server stores. One test follows an application through its detail,
 * the dashboard counter, the subscription list and revocation. The other shows that a user without
 * a superior gets a notice and that submitting stores nothing.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.goods.view.GoodsDetails2Activity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.CloudSubscriptionActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.ConfirmSubscriptionActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.MyBoxActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.SubscriptionDetailActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class CloudSubscriptionTest extends BoxTest {

    /** A cloud series goods' page: the chosen spec and quantity go to 申购. */
    private static ConfirmSubscriptionActivity subscribe(Activity from, int num) throws Exception {
        GoodsDetails2Activity goods = oranges(from);
        click(goods, R.id.layout_specification);
        // the box's one spec is already chosen
        Dialog sku = ShadowDialog.getLatestDialog();
        // The dialog starts at one, so num − 1 clicks on plus reach num; for 3 that is two clicks.
        for (int i = 1; i < num; i++) {
            sku.findViewById(R.id.ic_plus).performClick();
        }
        sku.findViewById(R.id.tv_confirm).performClick();
        // Once a spec is chosen, the button reads the subscription title before it is clicked.
        assertEquals(string(R.string.subscribe_title), ((TextView) goods.findViewById(R.id.tv_subscribe)).getText().toString());
        click(goods, R.id.tv_subscribe);
        return next(goods, ConfirmSubscriptionActivity.class);
    }

    /** An application to the superior; its detail (number, copy); the list on the cloud box; revoking it. */
    @Test
    public void applyAndRevoke() throws Exception {
        State.User boss = user("051");
        State.User u = user("050");
        // Makes 051 the superior; the confirmation page shows its name, user6051, as the approver.
        u.settings.put("parent_id", boss.id);
        ConfirmSubscriptionActivity a = subscribe(host(), 3);
        await(() -> texts(a).contains("user6051"));
        // One more plus on the confirmation page raises the 3 chosen in the dialog to 4, the
        // goods_number that gets stored.
        click(a, R.id.ic_plus);
        find(a.getWindow().getDecorView(), "提交申购").performClick();
        await(() -> !u.list("stockApplies").isEmpty());
        Map<String, Object> apply = u.list("stockApplies").get(0);
        assertEquals(boss.id, apply.get("approval_user_id"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) apply.get("box_apply_goods_d_t_o_s")).get(0);
        assertEquals("S10011", line.get("goods_sku"));
        // The stored quantity is expected as a Double, so 4.0 is compared rather than 4.
        assertEquals(4.0, line.get("goods_number"));
        // Submitting leads straight to the application's detail, started from the confirmation
        // page.
        SubscriptionDetailActivity detail = next(a, SubscriptionDetailActivity.class);
        String no = (String) apply.get("apply_no");
        assertTrue(texts(detail).contains(no) && texts(detail).contains(string(R.string.subscription_wait)));
        click(detail, R.id.tv_copy);
        assertEquals("已复制申购单号：" + no, toast());
        // Tapping the total price toasts that payment happens offline.
        click(detail, R.id.tv_total_price);
        assertEquals(detail.getString(R.string.toast_pay_offline), toast());
        detail.finish();

        MyBoxActivity box = open(MyBoxActivity.class, new android.content.Intent(host(), MyBoxActivity.class));
        await(() -> texts(box).contains(string(R.string.formatted_order_pending, 1)));
        click(box, R.id.tv_subscribe_more);
        CloudSubscriptionActivity list = next(box, CloudSubscriptionActivity.class);
        await(() -> texts(list).contains(no));
        // an application row shows its approver and no pay area
        assertTrue(texts(list), texts(list).contains("user6051\n13800006051"));
        assertFalse(texts(list).contains("去支付"));
        clickIn(list, no, 0);
        SubscriptionDetailActivity again = next(list, SubscriptionDetailActivity.class);
        await(() -> texts(again).contains(no));
        click(again, R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming the dialog revokes the application. approval_status 4 is read through
        // String.valueOf so that any stored type compares.
        await(() -> "4".equals(String.valueOf(apply.get("approval_status"))));
        awaitToast(string(R.string.str_status_cancel_des));
        assertTrue(texts(again).contains(string(R.string.subscription_cancel)));
    }

    /** With no superior there is nobody to apply to. */
    @Test
    public void noSuperior() throws Exception {
        State.User u = user("052");
        ConfirmSubscriptionActivity a = subscribe(host(), 1);
        // The notice about having no superior appears as a dialog on its own, with no tap needed.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无可申购的上级，请联系您的邀请人"));
        find(a.getWindow().getDecorView(), "提交申购").performClick();
        // Waits 500 ms so that any submission would have reached the server before the
        // applications are checked.
        pass(500);
        assertTrue(u.list("stockApplies").isEmpty());
    }
}
