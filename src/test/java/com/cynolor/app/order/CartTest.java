/*
 * Drives the cart screen under Robolectric and checks each action twice: on screen, and in the
 * server-side state read back through the user. Each test sets up a buyer and fills the cart with
 * addToCart. It then launches ShoppingCartActivity and acts on a goods row, found from its title
 * through inRow. Quantities are read from the server with cartNum, and the settle button's count
 * is read from the screen. Every action that goes to the server is followed by a wait before
 * anything is asserted.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewParent;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabShopCars.view.HomeShoppingCartFragment;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The cart, its steppers, selection, edit-mode delete and move to favourites. */
public class CartTest extends OrderTest {

    /** The view of the given id in the cart row that shows the title. */
    static View inRow(View root, String title, int id) {
        // Starts from the view that shows the title and climbs parent by parent until an ancestor
        // contains the id. That ancestor is taken as the row, so the view returned belongs to this
        // goods and not to a neighbour. The title must lie inside a row that holds the id, because
        // the climb has no other stop.
        View v = findText(root, title);
        while (v.findViewById(id) == null) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        return v.findViewById(id);
    }

    /**
     * Gives the quantity stored on the server, or -1 when the cart has no line for the sku. This
     * tells a removed line apart from any stored number.
     */
    static long cartNum(State.User u, String sku) {
        java.util.Map<String, Object> line = u.find("cart", "sku_code", sku);
        return line == null ? -1 : n(line.get("num"));
    }

    @Test
    public void stepQuantityThenDeleteTheSelectedLines() throws Exception {
        State.User u = buyer("3001");
        addToCart("S10011", 2);
        addToCart("S10021", 1);
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitUntil(() -> texts(cart).contains("Fuji apples 3kg"));
        // The cart holds 2 of S10011 and 1 of S10021, and the settle button counts pieces: 2 + 1 =
        // 3.
        assertTrue(texts(cart).contains(string(R.string.toast_settle, 3)));

        android.widget.TextView plus = (android.widget.TextView) inRow(cart.getWindow().getDecorView(), "Navel oranges", R.id.ic_plus);
        // The plus sign comes from the background, with no text, so the stepper can only be
        // reached through the row's title.
        assertTrue(plus.getText().length() == 0 && plus.getBackground() != null);
        // the group's second goods shows on the screen with the first: a finger reaches its stepper
        touch(plus);
        // One step takes S10011 from 2 to 3 on the server, and the settle count from 3 to 4.
        waitUntil(() -> cartNum(u, "S10011") == 3);
        waitForText(cart, string(R.string.toast_settle, 4));

        tap(cart.getWindow().getDecorView(), string(R.string.edit));
        inRow(cart.getWindow().getDecorView(), "Navel oranges", R.id.iv_select).performClick();
        assertTrue(texts(cart).contains(string(R.string.goods_delete, 1)));
        tap(cart.getWindow().getDecorView(), string(R.string.goods_delete, 1));
        // After the click on the oranges' selector, the delete button counts 1 line. The line
        // removed is S10021, while S10011 keeps the 3 it was stepped to.
        waitUntil(() -> cartNum(u, "S10021") == -1);
        waitForToast(string(R.string.del_succ));
        assertEquals(3, cartNum(u, "S10011"));
    }

    @Test
    public void rowDeleteAndMoveToFavourites() throws Exception {
        State.User u = buyer("3002");
        addToCart("S10031", 1);
        addToCart("S10041", 1);
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitUntil(() -> texts(cart).contains("Bamboo cutting board"));

        // a finger on the goods' picture opens its page
        touch(inRow(cart.getWindow().getDecorView(), "Cast iron pan", R.id.iv_goods_image));
        // The picture tap starts the goods page through the application, so the intent is read
        // from the application's shadow. Its goods id extra is 1003.
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1003", goods.getStringExtra("BSNL_goods_id"));

        // Moving to favourites removes the line from the cart and adds the goods to the user's
        // bookmarks.
        inRow(cart.getWindow().getDecorView(), "Cast iron pan", R.id.tv_collect).performClick();
        waitUntil(() -> cartNum(u, "S10031") == -1);
        assertTrue(u.has("bookmarks", "goods_id", "1003"));
        waitForToast(string(R.string.collect_succeed));

        waitUntil(() -> !texts(cart).contains("Cast iron pan"));
        // A plain delete removes the line without a bookmark. The cart is then empty, so the empty
        // text shows and the bottom bar is gone.
        inRow(cart.getWindow().getDecorView(), "Bamboo cutting board", R.id.tv_delete).performClick();
        waitUntil(() -> cartNum(u, "S10041") == -1);
        assertTrue(!u.has("bookmarks", "goods_id", "1004"));
        waitForText(cart, string(R.string.empty_cart));
        assertEquals(View.GONE, cart.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void stepperRefusedAboveStockKeepsTheQuantity() throws Exception {
        State.User u = buyer("3003");
        // The stock is read from element 1 of findSku's result. Adding exactly that many leaves
        // one more piece over the stock.
        int stock = ((Number) server.state().findSku("S10081")[1].get("num")).intValue();
        addToCart("S10081", stock);
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitUntil(() -> texts(cart).contains("Glass storage jars"));

        // The extra piece is refused with a toast, and both the stored quantity and the settle
        // count stay at the stock.
        inRow(cart.getWindow().getDecorView(), "Glass storage jars", R.id.ic_plus).performClick();
        waitForToast("库存不足");
        assertEquals(stock, cartNum(u, "S10081"));
        assertTrue(texts(cart).contains(string(R.string.toast_settle, stock)));
    }

    /** A stepper built in code, not from a layout, shows its number within the maximum and steps from it. */
    @Test
    public void stepperBuiltInCodeKeepsItsNumberWithinTheMaximum() throws Exception {
        AddSubUtils stepper = new AddSubUtils(host());
        // The default of 5 is set after a maximum of 3, so 3 is shown, and minus then steps from 3
        // to 2.
        stepper.setBuyMax(3).setDefaultNumber(5);
        android.widget.TextView number = stepper.findViewById(R.id.et_input);
        assertEquals("3", number.getText().toString());
        stepper.findViewById(R.id.ic_minus).performClick();
        assertEquals("2", number.getText().toString());
    }

    /** Recreated, as on a rotation, the cart screen shows the restored cart alone, not a second one over it. */
    @Test
    public void recreatedCartShowsOneCart() throws Exception {
        buyer("3005");
        addToCart("S10011", 1);
        // A controller is used so that the same activity can be recreated; setup takes it through
        // create to resume.
        ActivityController<ShoppingCartActivity> c = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        settle();
        // Recreation restores the cart fragment from saved state, and the count below fails if a
        // second cart fragment is added on top of it.
        c.recreate();
        settle();
        ShoppingCartActivity cart = c.get();
        waitUntil(() -> texts(cart).contains("Navel oranges 5kg"));
        int carts = 0;
        for (Fragment f : cart.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeShoppingCartFragment) {
                carts++;
            }
        }
        assertEquals(1, carts);
    }

    @Test
    public void emptyCartOffersShopping() throws Exception {
        State.User u = buyer("3004");
        // A new buyer's cart has no S10011 line, so cartNum gives -1 before the screen opens.
        assertEquals(-1, cartNum(u, "S10011"));
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitForText(cart, string(R.string.empty_cart));
        // With nothing to edit, the edit action is not offered, and the go-shopping button starts
        // HomeV5Activity.
        assertFalse(texts(cart).contains(string(R.string.edit)));
        tap(cart.getWindow().getDecorView(), string(R.string.go_home_page));
        assertEquals(com.cynolor.app.store.ui.tabHome.HomeV5Activity.class.getName(),
                org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
