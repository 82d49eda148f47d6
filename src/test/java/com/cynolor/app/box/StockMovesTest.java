/*
 * Drives the cloud stock screens end to end against the test server. Each test seeds a user's
 * stock with stock(...), opens the stock list through inventory(), picks an action on the fruit
 * box row, and checks both the screen and the server's stock counts. Exchange and allocation both
 * go count, confirm, then a dialog's submit button before the server changes anything. The list is
 * checked again once the action's screen finishes. The two need-more tests seed a single box to
 * show the buttons turned off, with their reason as the label.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.CloudInventoryActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.ExchangeActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.InventoryAllocatedActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.InventoryDetailActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.MyBoxActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Exchanging, allocating and the records of the cloud stock, each opened from the stock list. */
public class StockMovesTest extends BoxTest {

    /**
     * Opens the box page, taps its total inventory area and follows to the stock list, then waits
     * until the fruit box row has loaded so callers can use clickIn on that row at once.
     */
    private static CloudInventoryActivity inventory() throws Exception {
        cachePermissions();
        MyBoxActivity box = open(MyBoxActivity.class, new Intent(host(), MyBoxActivity.class));
        click(box, R.id.layout_total_inventory);
        CloudInventoryActivity a = next(box, CloudInventoryActivity.class);
        await(() -> texts(a).contains("Fruit box"));
        return a;
    }

    /** Four fruit boxes become two kitchen boxes at the 2:1 rate. */
    @Test
    public void exchange() throws Exception {
        State.User u = user("080");
        // Five fruit boxes: with one plus the counter reads 2, which at 2:1 takes 4 and leaves 1.
        stock(u, "S10011", "1001", "bx1", 5);
        CloudInventoryActivity list = inventory();
        clickIn(list, "Fruit box", R.id.tv_conversion);
        ExchangeActivity a = next(list, ExchangeActivity.class);
        await(() -> texts(a).contains("Kitchen box"));
        // the plan series is no cloud stock: neither the stock list nor the exchange offers it
        assertFalse(texts(list) + texts(a), (texts(list) + texts(a)).contains("Fruit plan"));
        // The stock count 5 is formatted into the screen's own stock label, so the check follows
        // that string's wording.
        assertTrue(texts(a).contains(java.text.MessageFormat.format(string(R.string.str_stock_number), 5)));
        assertTrue(texts(a).contains("59.80/箱"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        click(a, R.id.ic_plus);
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        click(a, R.id.btn_confirm);
        // Confirming only opens a dialog; the exchange is sent by the dialog's submit button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Worked: 5 − 2 × 2 = 1 fruit box left and 2 kitchen boxes gained.
        await(() -> stockOf(u, "S10031") == 2);
        assertEquals(1, stockOf(u, "S10011"));
        awaitToast(string(R.string.success_exchange));
        assertTrue(a.isFinishing());
        // After the exchange screen finishes, the list reloads and shows both the 1 remaining
        // fruit box and the 2 kitchen boxes.
        await(() -> texts(list).contains(string(R.string.formatted_delivery_goods, 1, "箱")) && texts(list).contains(string(R.string.formatted_delivery_goods, 2, "箱")));
    }

    /** Less stock than one exchange takes: confirming is off. */
    @Test
    public void exchangeNeedsEnoughStock() throws Exception {
        State.User u = user("081");
        // One box is less than the two an exchange needs.
        stock(u, "S10011", "1001", "bx1", 1);
        CloudInventoryActivity list = inventory();
        clickIn(list, "Fruit box", R.id.tv_conversion);
        ExchangeActivity a = next(list, ExchangeActivity.class);
        await(() -> texts(a).contains("Kitchen box"));
        Button confirm = a.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        // The disabled button's label carries the reason in place of the confirm text.
        assertEquals(string(R.string.exchange_error), confirm.getText().toString());
    }

    /** Stock goes to a team member found by phone; both sides' records show the move. */
    @Test
    public void allocateAndRecords() throws Exception {
        State.User child = user("083");
        State.User stranger = user("084");
        State.User u = user("082");
        // Making u the parent puts 083 in u's team; 084 has no parent, so the lookup rejects it as
        // not a team member.
        child.settings.put("parent_id", u.id);
        stock(u, "S10011", "1001", "bx1", 5);
        CloudInventoryActivity list = inventory();
        clickIn(list, "Fruit box", R.id.tv_allocated);
        InventoryAllocatedActivity a = next(list, InventoryAllocatedActivity.class);
        await(() -> texts(a).contains(java.text.MessageFormat.format(string(R.string.str_allocated_number), 5)));
        EditText phone = a.findViewById(R.id.edt_phone);
        EditText nickname = a.findViewById(R.id.edt_nickname);

        // With the phone empty, inquiring answers with a hint toast and allocating answers with an
        // error toast.
        click(a, R.id.tv_inquire);
        assertEquals(string(R.string.hint_write_mobile), toast());
        click(a, R.id.btn_allocated);
        assertEquals(string(R.string.error_write_mobile), toast());
        phone.setText("13800006084");
        click(a, R.id.tv_inquire);
        awaitToast("不是您的团队成员");
        phone.setText("13800006083");
        click(a, R.id.tv_inquire);
        await(() -> "user6083".equals(nickname.getText().toString()));
        // Changing the phone after a lookup clears the found nickname, and allocating then fails
        // as if there were no phone, so a new lookup is needed.
        phone.setText("13800006084");
        assertEquals("", nickname.getText().toString());
        click(a, R.id.btn_allocated);
        assertEquals(string(R.string.error_write_mobile), toast());
        phone.setText("13800006083");
        click(a, R.id.tv_inquire);
        await(() -> "user6083".equals(nickname.getText().toString()));
        // One plus makes the confirmation sheet read 3, so the counter here started at 2.
        click(a, R.id.ic_plus);
        click(a, R.id.btn_allocated);
        String sheet = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sheet, sheet.contains("下拨数量：3") && sheet.contains("13800006083"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Worked: 5 − 3 leaves 2 with u, and the unrelated 084 gets no stock move.
        await(() -> stockOf(child, "S10011") == 3);
        assertEquals(2, stockOf(u, "S10011"));
        assertTrue(stranger.list("stockMoves").isEmpty());
        next(a, PayResultActivity.class);

        // The records screen, opened from the same row, shows the transfer out naming the
        // receiver, a stock-in entry and the total of 2 boxes left.
        clickIn(list, "Fruit box", R.id.tv_details);
        InventoryDetailActivity records = next(list, InventoryDetailActivity.class);
        await(() -> texts(records).contains("下拨转出"));
        assertTrue(texts(records).contains("user6083") && texts(records).contains("入库") && texts(records).contains("总库存2箱"));
    }

    /** Below the least allocation the screen allows none. */
    @Test
    public void allocateNeedsTheMinimum() throws Exception {
        State.User u = user("085");
        stock(u, "S10011", "1001", "bx1", 1);
        CloudInventoryActivity list = inventory();
        clickIn(list, "Fruit box", R.id.tv_allocated);
        InventoryAllocatedActivity a = next(list, InventoryAllocatedActivity.class);
        await(() -> texts(a).contains(java.text.MessageFormat.format(string(R.string.str_allocated_number), 1)));
        Button allocate = a.findViewById(R.id.btn_allocated);
        assertFalse(allocate.isEnabled());
        assertEquals(string(R.string.allocated_insufficient), allocate.getText().toString());
        // The phone field is turned off too, so no lookup can start.
        assertFalse(a.findViewById(R.id.edt_phone).isEnabled());
    }
}
