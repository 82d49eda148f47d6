/*
 * Tests checkout in OrderDetailActivity, reached either from the cart's settle button or through
 * startOrder with a sku list. Each test makes a buyer and, in most cases, an address. It then
 * reads the totals, dialogs and sheets shown, and checks what the server stored. The coupon and
 * balance rows sit at the end of rv_order_detail, so tests scroll there and settle before reading
 * or touching them. btn_action places the order, and the result is read back from the user's
 * orders list.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.widget.edit.BsnlEditTextV5;
import com.cynolor.app.base.widget.dialog.EInvoiceDialog;
import com.cynolor.app.store.ui.address.view.AddressListActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** From the cart to the order confirmation, and placing the order. */
public class CheckoutTest extends OrderTest {

    @Test
    public void checkOutTheSelectedCartLines() throws Exception {
        State.User u = buyer("3010");
        addAddress(u, "Lin", "13900003010");
        addToCart("S10011", 2);
        addToCart("S10051", 1);
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class);
        waitUntil(() -> texts(cart).contains("Hydrating face cream"));
        // Every line starts selected. The click deselects the face cream, so the settle button
        // counts only the two oranges and is found by that text.
        CartTest.inRow(cart.getWindow().getDecorView(), "Hydrating face cream", R.id.iv_select).performClick();
        tap(cart.getWindow().getDecorView(), string(R.string.toast_settle, 2));

        // follow picks up the activity the cart started. The checkout lists only the selected
        // line, together with the buyer's address.
        OrderDetailActivity checkout = follow(cart, OrderDetailActivity.class);
        waitForText(checkout, "Navel oranges 5kg");
        String shown = texts(checkout);
        assertFalse(shown.contains("Hydrating face cream"));
        assertTrue(shown.contains("Lin"));
        assertTrue(shown, shown.contains("69.80"));
        // The invoice row opens its dialog on the first tap.
        tap(checkout.getWindow().getDecorView(), string(R.string.not_need_einvoice));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EInvoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        // the coupon and balance rows at the end carry their words
        checkout.rv_order_detail.scrollToPosition(checkout.rv_order_detail.getAdapter().getItemCount() - 1);
        settle();
        String end = texts(checkout);
        // In texts() each row's label and value come out as consecutive lines: no coupons to list,
        // and a balance of 0.00.
        assertTrue(end, end.contains(string(R.string.discount_coupon) + "\n" + string(R.string.no_coupon_list))
                && end.contains(string(R.string.yue_price) + "\n0.00"));
    }

    @Test
    public void placeTheOrderAndGetThePaySheet() throws Exception {
        State.User u = buyer("3011");
        addAddress(u, "Chen", "13900003011");
        addToCart("S10021", 1);
        // an ordinary coupon (no goods of its own), claimed as the goods page claims it, is applied
        RetrofitUtils.getStoreService().couponAdd("c3", "GOODS_DETAIL", "Android").blockingFirst();
        // skuList takes a goods id, a sku and a number. Here it asks for 3 pieces of S10021, while
        // the cart holds 1.
        OrderDetailActivity.startOrder(host(), skuList("1002", "S10021", 3), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        waitForText(checkout, "Fuji apples 3kg");
        checkout.rv_order_detail.scrollToPosition(checkout.rv_order_detail.getAdapter().getItemCount() - 1);
        settle();
        // The claimed coupon is applied on opening, so the coupon row shows 5.00 off.
        assertTrue(texts(checkout), texts(checkout).contains(string(R.string.discount_coupon) + "\n-¥5.00"));
        // its picker: the coupons and its own buttons, none of an order page's
        tap(checkout.getWindow().getDecorView(), "-¥5.00");
        // The picker is the dialog of the fragment tagged coupon. Its text is read from its own
        // window, so the order page's submit label must be absent from it.
        String picker = texts(((DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("coupon")).getDialog().getWindow().getDecorView());
        assertTrue(picker, picker.contains("满39减5") && picker.contains(string(R.string.no_use_coupon) + "\n确认使用") && !picker.contains("提交订单"));

        checkout.findViewById(R.id.btn_action).performClick();
        waitUntil(() -> !u.list("orders").isEmpty());
        Map<String, Object> order = u.list("orders").get(0);
        // The server stores the placed order with status 1 and goods_num 3. Placing it also
        // empties the cart, whose only line was S10021.
        assertEquals(1L, ((Number) order.get("status")).longValue());
        assertEquals(3L, ((Number) order.get("goods_num")).longValue());
        assertEquals("Chen", ((Map<?, ?>) order.get("address")).get("name"));
        assertTrue(u.list("cart").isEmpty());
        // The pay sheet is a popup whose content arrives after the order returns, so the wait
        // covers its text and not only its presence.
        waitUntil(() -> popup() != null && texts(popup().getContentView()).contains("支付宝"));
        assertTrue(popup().isShowing());
    }

    /** Three coupons of the buyer's: the sheet shows its buttons to a finger, with room above it. */
    @Test
    public void pickOrDropACouponOnTheSheetByFinger() throws Exception {
        State.User u = buyer("3020");
        addAddress(u, "Gao", "13900003020");
        for (String c : new String[] {"c1", "c2", "c3"}) {
            // Three coupons are claimed with an empty source and an empty channel.
            RetrofitUtils.getStoreService().couponAdd(c, "", "").blockingFirst();
        }
        OrderDetailActivity.startOrder(host(), skuList("1003", "S10031", 2), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        waitForText(checkout, "Cast iron pan 28cm");
        // two pans, 278.00: the largest of the three, 20.00, is applied at first
        assertTrue(checkout.tv_all_price.getText().toString(), checkout.tv_all_price.getText().toString().contains("258.00"));
        Dialog sheet = openCoupons(checkout);
        touch(findText(sheet.getWindow().getDecorView(), "满99减10"));
        // Choosing the 10.00 coupon and confirming gives 278.00 - 10.00 = 268.00 and closes the
        // sheet.
        touch(sheet.findViewById(R.id.btn_sure_use));
        waitUntil(() -> checkout.tv_all_price.getText().toString().contains("268.00"));
        assertFalse(sheet.isShowing());

        sheet = openCoupons(checkout);
        // Choosing no coupon brings back the full 278.00.
        touch(sheet.findViewById(R.id.btn_no_coupon));
        waitUntil(() -> checkout.tv_all_price.getText().toString().contains("278.00"));

        // the sheet takes about 80% of the screen: a tap in the room above it closes it
        sheet = openCoupons(checkout);
        assertTrue(sheet.isShowing());
        // The touch falls outside the sheet's window, which dismisses it.
        touchOutside(sheet);
        assertFalse(sheet.isShowing());
    }

    /** Scrolls to the coupon row at the checkout's end and opens its sheet by finger. */
    private static Dialog openCoupons(OrderDetailActivity checkout) throws Exception {
        // Scrolls to the last position so the coupon row is bound before it is searched for. The
        // dialog returned belongs to the fragment tagged coupon, which the touch is expected to
        // have added.
        checkout.rv_order_detail.scrollToPosition(checkout.rv_order_detail.getAdapter().getItemCount() - 1);
        settle();
        touch(findText(checkout.rv_order_detail, string(R.string.discount_coupon)));
        return ((DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("coupon")).getDialog();
    }

    /** The goods' freight template refuses 西藏自治区: the pay button gives way to the forbid button. */
    @Test
    public void goodsNotSentToTheAddressCannotBePaid() throws Exception {
        buyer("3014");
        // The address is added through the account service, with the province that the freight
        // template refuses.
        RetrofitUtils.getAccountService().addAddress("Zhuoma", "86", "13900003014", "China", "西藏自治区", "Lhasa", "Chengguan",
                "Beijing Rd 1", "1").blockingFirst();
        OrderDetailActivity.startOrder(host(), skuList("1001", "S10011", 1), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        waitForText(checkout, string(R.string.forbid_all));
        // The forbid text stands in for the pay action, so btn_action is present but not shown.
        assertFalse(checkout.findViewById(R.id.btn_action).isShown());
        // the address list's tip names the refused area in a sentence
        tap(checkout.findViewById(R.id.rv_order_detail), "Zhuoma");
        AddressListActivity pick = follow(checkout, AddressListActivity.class);
        String tip = pick.tv_tips.getText().toString();
        assertTrue(tip, tip.startsWith("温馨提示：") && tip.contains("西藏自治区"));
    }

    @Test
    public void withoutAnAddressCheckoutAsksForOne() throws Exception {
        buyer("3012");
        OrderDetailActivity.startOrder(host(), skuList("1001", "S10011", 1), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        // With no address at all, the checkout opens a dialog asking for one as soon as it loads.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(string(R.string.need_address)));

        // The pay button still refuses, with a toast, while that dialog is up.
        checkout.findViewById(R.id.btn_action).performClick();
        assertEquals(string(R.string.toast_select_address), toast());
        tap(ask.findViewById(R.id.btn_submit), string(R.string.add));
        Intent list = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), list.getComponent().getClassName());
        // The dialog's add button opens the address list with address type 19.
        assertEquals(19, list.getIntExtra("BSNL_address_type", 0));
    }

    @Test
    public void aConsigneePhoneWithOtherThanDigitsIsRefused() throws Exception {
        State.User u = buyer("3013");
        // The phone number contains dashes. Placing the order is refused with a toast, and the
        // server's orders list stays empty.
        addAddress(u, "Wu", "139-0000-3013");
        OrderDetailActivity.startOrder(host(), skuList("1001", "S10011", 1), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        waitForText(checkout, "Navel oranges 5kg");
        checkout.findViewById(R.id.btn_action).performClick();
        settle();
        assertEquals(string(R.string.toast_phone_digital), toast());
        assertTrue(u.list("orders").isEmpty());
    }

    /** The invoice dialog asks for a title first; a personal title is kept on the order placed. */
    @Test
    public void aPersonalInvoiceGoesWithTheOrder() throws Exception {
        State.User u = buyer("3019");
        addAddress(u, "Lu", "13900003019");
        OrderDetailActivity.startOrder(host(), skuList("1001", "S10011", 1), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        waitForText(checkout, string(R.string.not_need_einvoice));
        tap(checkout.getWindow().getDecorView(), string(R.string.not_need_einvoice));
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting before a title is chosen is refused with a toast. settle lets the dialog
        // finish before the personal option is picked.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("选择发票抬头", toast());
        settle();
        dialog.findViewById(R.id.cb_personal).performClick();
        ((BsnlEditTextV5) dialog.findViewById(R.id.edt_person_name)).getEditText().setText("Lu Yi");
        ((BsnlEditTextV5) dialog.findViewById(R.id.edt_person_email)).getEditText().setText("lu@example.com");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Once the dialog is submitted, the checkout's invoice row shows the personal title.
        waitForText(checkout, "商品明细-个人");
        checkout.findViewById(R.id.btn_action).performClick();
        // The wait covers both the order and its invoice, because the invoice may be stored after
        // the order is. Its invoiceTitle is the name typed in.
        waitUntil(() -> !u.list("orders").isEmpty() && u.list("orders").get(0).get("invoice") != null);
        assertEquals("Lu Yi", ((Map<?, ?>) u.list("orders").get(0).get("invoice")).get("invoiceTitle"));
    }
}
