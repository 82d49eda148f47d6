/*
 * Drives the rebate order centre end to end: three orders are reported to the server, two linked
 * to the signed-in user and one with no user, then the order list, its third tab and the
 * find-order screen are checked against them. The order recovered at the end is the one reported
 * without a phone.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.bhs.activity.view.BHSFindOrdersActivity;
import com.cynolor.app.bhs.activity.view.BHSOrderCentreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rebate orders, and recovering a lost order by its number. */
public class BhsOrdersTest extends BhsTest {

    @Test
    public void seeMyOrdersAndRecoverALostOne() throws Exception {
        // The phone number also picks which server user the trades and the final check belong to.
        String phone = "13800008070";
        signIn(phone);
        platformTrade(phone, "t1", "870001", "TRADE_PAID");
        platformTrade(phone, "t3", "870002", "TRADE_FINISHED");
        // A null phone sends no userId, so this order belongs to no one and must stay off the
        // user's list until it is recovered.
        platformTrade(null, "j1", "870003", "TRADE_PAID");

        BHSOrderCentreActivity orders = launch(BHSOrderCentreActivity.class);
        // waitUntil covers the list's load; once the first order shows, the second is asserted at
        // once.
        waitUntil(() -> texts(orders).contains("870001"));
        assertTrue(texts(orders).contains("870002"));
        assertTrue(!texts(orders).contains("870003"));
        ViewPager pages = orders.findViewById(R.id.viewpager);
        // Page index 2 is the third tab; after settle it holds the TRADE_FINISHED order 870002 and
        // not the TRADE_PAID order 870001.
        pages.setCurrentItem(2);
        settle();
        assertTrue(texts(pages.getChildAt(2)).contains("870002"));
        assertTrue(!texts(pages.getChildAt(2)).contains("870001"));

        tap(orders.findViewById(R.id.tv_right_1));
        BHSFindOrdersActivity find = follow(orders, BHSFindOrdersActivity.class);
        EditText no = find.findViewById(R.id.et_order_no);
        // A number of only spaces shows no dialog, while an unknown number such as 999999 shows
        // one, which is dismissed before the next try.
        no.setText("   ");
        tap(find.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(dialog() == null || !dialog().isShowing());

        no.setText("999999");
        tap(find.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(dialog().isShowing());
        dialog().dismiss();

        // Recovering the unlinked order shows the success toast, finishes the screen with
        // RESULT_OK and links the trade to the user on the server.
        no.setText("870003");
        tap(find.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("找回订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(find).getResultCode());
        assertTrue(user(phone).has("bhsTrades", "tid", "870003"));
    }
}
