/*
 * Checks order search: it opens the order list, follows its right-hand button to the search
 * screen, types words as a keyboard would, and reads the results and the search history, which the
 * server keeps for the user under orderSearch.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.order.action.view.OrderSearchActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.server.State;

import org.junit.Test;

/** Searching my orders, with the search history. */
public class OrderSearchTest extends OrderTest {

    /**
     * Focus, text, then the keyboard's search action, the way a user submits; settle lets the
     * request and its answer reach the screen before the test reads it.
     */
    private static void search(OrderSearchActivity page, String word) throws Exception {
        EditText box = page.findViewById(R.id.et_search);
        box.requestFocus();
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void searchByGoodsNameAndClearTheHistory() throws Exception {
        State.User u = buyer("3040");
        addAddress(u, "Zhou", "13900003040");
        String tea = placeOrder(u, "1007", "S10071", 1);
        String pan = placeOrder(u, "1003", "S10031", 1);

        OrderListTabActivity.startOrderList(host(), Integer.MAX_VALUE);
        OrderListTabActivity orders = opened(OrderListTabActivity.class);
        orders.findViewById(R.id.btn_right_1).performClick();
        OrderSearchActivity page = follow(orders, OrderSearchActivity.class);

        search(page, "green tea");
        waitForText(page, tea);
        assertFalse(texts(page).contains(pan));
        // The word is saved on the server as history; after one search it is the only entry.
        assertEquals("green tea", u.list("orderSearch").get(0).get("word"));
        // A new search asks for its first page again.
        search(page, "cast iron");
        waitForText(page, pan);
        assertFalse(texts(page).contains(tea));

        // No order matches this word: the test waits for refreshLayout to show and expects
        // refreshOrder to be hidden.
        search(page, "umbrella");
        waitUntil(() -> page.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.refreshOrder).getVisibility());

        // Clearing the box brings the history back, and it still holds the first word.
        page.findViewById(R.id.iv_clear).performClick();
        settle();
        assertTrue(texts(page.findViewById(R.id.ll_history)).contains("green tea"));
        page.findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> u.list("orderSearch").isEmpty());
        // The history hides when the server's answer reaches the screen.
        waitUntil(() -> page.findViewById(R.id.ll_history).getVisibility() == View.GONE);
    }
}
