/*
 * Drives the box bag screen under Robolectric against the test server's state. Each test fills the
 * bag from the box home the way a user does, acts on the bag and checks both the views and the
 * user's stored boxCart lines. One test raises a line to two boxes, adds a markup goods through
 * its size sheet and checks the intent passed to the order screen. The other shows that a one-box
 * bag refuses the markup, that buying turns off with nothing selected, and that edit mode deletes
 * the line.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.box.view.BoxShoppingCarActivity;
import com.cynolor.app.box.view.HomeBoxActivity;
import com.cynolor.app.box.view.MarkupGoodsActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Inherits BoxTest's tall-screen config and its after-test reset of the static bag, so lines from
 * one test never reach the next.
 */
public class BoxBagTest extends BoxTest {

    /** Fills the bag from the box home the way a user does and opens it by a finger on the bottom bar's bag or price. */
    private static BoxShoppingCarActivity bagWith(State.User u, String goods, int bar) throws Exception {
        // ARouter resolves the path. route fails unless the started activity is exactly
        // HomeBoxActivity.
        HomeBoxActivity home = route("/bixuan/bx_home_box", HomeBoxActivity.class);
        await(() -> texts(home).contains(goods));
        // The add icon inside the goods' own row, not any add icon on screen.
        clickIn(home, goods, R.id.iv_add_cart);
        // The bag screen shows what the server holds, so it must not open before the server has
        // stored the line.
        await(() -> !u.list("boxCart").isEmpty());
        // bar is a view inside the bottom bar fragment: the bag icon in one test, the price area
        // in the other. A touch is used instead of performClick, as a finger would.
        touch(home.getSupportFragmentManager().findFragmentById(R.id.fragment_box_bottom).getView().findViewById(bar));
        BoxShoppingCarActivity bag = next(home, BoxShoppingCarActivity.class);
        await(() -> texts(bag).contains(goods));
        return bag;
    }

    /** More of a goods, a markup goods for it, then check out: the order screen gets both lines. */
    @Test
    public void markupAndCheckout() throws Exception {
        State.User u = user("010");
        BoxShoppingCarActivity bag = bagWith(u, "Navel oranges 5kg", R.id.layout_shopping_car);
        clickIn(bag, "Navel oranges 5kg", R.id.ic_plus);
        // The plus is only counted once the server line's num reads 2. num may be a number or a
        // string, so String.valueOf compares either form.
        await(() -> "2".equals(String.valueOf(u.list("boxCart").get(0).get("num"))));
        // 2 boxes at 29.90 each give 59.80 in the bottom bar.
        assertEquals("59.80", bar(bag, R.id.tv_price));

        touchIn(bag, "Navel oranges 5kg", R.id.tv_go_markup);
        MarkupGoodsActivity markup = next(bag, MarkupGoodsActivity.class);
        await(() -> texts(markup).contains("Bamboo cutting board"));
        clickIn(markup, "Bamboo cutting board", R.id.tv_add_cart);
        // The latest dialog is the SKU sheet that the add button opened.
        Dialog sku = ShadowDialog.getLatestDialog();
        // The sheet offers the offer's size alone, picked, at the offer's price.
        assertTrue(find(sku.getWindow().getDecorView(), "小号").isSelected());
        assertEquals("¥9.90", ((TextView) sku.findViewById(R.id.tv_price)).getText().toString());
        assertFalse(texts(sku.getWindow().getDecorView()).contains("大号"));
        sku.findViewById(R.id.tv_confirm).performClick();
        // The markup goods is stored as a second line, linked by parentBoxId to the oranges' goods
        // id 1001.
        await(() -> u.list("boxCart").size() == 2);
        Map<String, Object> line = u.list("boxCart").get(1);
        assertEquals("ma1", line.get("additionalId"));
        assertEquals("1001", line.get("parentBoxId"));
        assertEquals("S10041", line.get("skuCode"));
        // Once the markup is chosen, its screen offers cancelling the selection.
        await(() -> texts(markup).contains(string(R.string.box_cancel_select)));
        // Finishing the markup screen returns to the bag, which then shows the board.
        markup.finish();
        await(() -> texts(bag).contains("Bamboo cutting board"));
        assertTrue(texts(bag).contains("重新换购"));
        // The add-on line is on sale: it shows its count, not the "no goods" picture.
        View board = (View) find(bag.getWindow().getDecorView(), string(R.string.tag_combo_special) + "Bamboo cutting board").getParent();
        TextView count = board.findViewById(R.id.tv_count);
        // A hidden count fails with "hidden" in the message, not with stale text.
        assertEquals("1", count.isShown() ? count.getText().toString() : "hidden");
        assertEquals(View.GONE, board.findViewById(R.id.iv_no_goods).getVisibility());

        click(bag, R.id.tv_buy);
        Intent order = started(bag);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The type extra must be 3; any other value, or a missing extra read as 0, fails.
        assertEquals(3, order.getIntExtra("BSNL_box_order_type", 0));
        String skus = order.getStringExtra("BSNL_sku_list");
        // Both lines travel as JSON in one extra. The oranges keep num 2 and the board keeps its
        // from_type.
        assertTrue(skus, skus.contains("\"goods_id\":\"1001\"") && skus.contains("\"num\":2"));
        assertTrue(skus, skus.contains("\"goods_id\":\"ma1\"") && skus.contains("\"from_type\":261"));
    }

    /** A markup needs enough boxes; an unselected bag cannot be bought; edit and delete empties it. */
    @Test
    public void markupLimitFloorAndDelete() throws Exception {
        State.User u = user("011");
        BoxShoppingCarActivity bag = bagWith(u, "Navel oranges 5kg", R.id.layout_all_price);
        // The bag is not in its empty state while it holds the oranges.
        assertFalse(texts(bag).contains("暂无内容"));
        touchIn(bag, "Navel oranges 5kg", R.id.tv_go_markup);
        MarkupGoodsActivity markup = next(bag, MarkupGoodsActivity.class);
        await(() -> texts(markup).contains("Bamboo cutting board"));
        // With one box in the bag the markup is refused. The first test, holding two boxes, gets
        // the SKU sheet instead.
        clickIn(markup, "Bamboo cutting board", R.id.tv_add_cart);
        assertEquals(string(R.string.toast_incompatible_markup), toast());
        assertEquals(1, u.list("boxCart").size());
        markup.finish();

        // Unchecking the only line leaves nothing to buy.
        clickIn(bag, "Navel oranges 5kg", R.id.iv_check);
        TextView buy = bag.findViewById(R.id.tv_buy);
        await(() -> !buy.isEnabled());
        // The disabled button shows the floor price message, not the buy text.
        assertEquals(string(R.string.box_floor_price, "24"), buy.getText().toString());

        TextView edit = bag.findViewById(R.id.tv_edit);
        TextView title = bag.findViewById(R.id.tv_title);
        assertEquals(string(R.string.edit), edit.getText().toString());
        // The edit button's vertical centre must fall within the title's height, that is, on the
        // title row.
        assertTrue(y(edit) + edit.getHeight() / 2 > y(title) && y(edit) + edit.getHeight() / 2 < y(title) + title.getHeight());
        touch(edit);
        assertEquals(string(R.string.back), edit.getText().toString());
        // Edit mode selects the line again, this time for deletion.
        clickIn(bag, "Navel oranges 5kg", R.id.iv_check);
        touch(bag.findViewById(R.id.tv_del));
        // The confirm dialog must be accepted before anything is deleted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        await(() -> u.list("boxCart").isEmpty());
        await(() -> !texts(bag).contains("Navel oranges 5kg"));
    }
}
