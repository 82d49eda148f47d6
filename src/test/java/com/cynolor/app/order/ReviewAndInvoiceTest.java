/*
 * Covers what comes after delivery: receivedOrder takes an order through payment, shipping and the
 * buyer's confirmation, and the tests then open the review screens or the invoice pages on it.
 * Results are checked in the server's state: the order's comment_status, comment, invoice and
 * mails fields, and the comments and uploads collections. Star ratings reach the server multiplied
 * by ten.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.cynolor.app.R;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.order.action.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.ui.order.action.bean.GoodsModel;
import com.cynolor.app.store.ui.order.action.view.EInvoiceDetailActivity;
import com.cynolor.app.store.ui.order.action.view.GoodsEvaluateActivity;
import com.cynolor.app.store.ui.order.action.view.OpenInvoiceActivity;
import com.cynolor.app.store.ui.order.action.view.OrderEvaluationActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.server.State;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reviewing a received order, and its electronic invoice. */
public class ReviewAndInvoiceTest extends OrderTest {

    /** An order that was paid, shipped and received. */
    private static String receivedOrder(State.User u, String goodsId, String sku) {
        return receivedOrder(u, skuList(goodsId, sku, 1));
    }

    /** An order of the settle list, paid, shipped and received. */
    private static String receivedOrder(State.User u, String skuList) {
        // The order is placed, paid and shipped on the server, then confirmed through the app's
        // own store service, so it ends up received, which is the state the review pages work on.
        String orderNo = placeOrder(u, skuList);
        server.payNotify(orderNo, "ALIPAY");
        server.ship(orderNo);
        RetrofitUtils.getStoreService().confirmOrder(orderNo).blockingFirst();
        return orderNo;
    }

    @Test
    public void reviewNeedsTheDeliveryAndServiceStars() throws Exception {
        State.User u = buyer("3060");
        addAddress(u, "Tang", "13900003060");
        String orderNo = receivedOrder(u, "1007", "S10071");
        // start takes no context, so settle runs first, and opened falls back to the intents the
        // application started.
        GoodsEvaluateActivity.start(orderNo);
        settle();
        GoodsEvaluateActivity page = opened(GoodsEvaluateActivity.class);
        waitForText(page, "Green tea 250g");
        // its first photo: a finger on the add tile, 本地图片, then the picker's answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        touch(page.findViewById(R.id.layout_add));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.bottom_dialog_local_img));
        // A real 40 by 30 PNG is written to the cache directory, so the page has a file to read
        // and upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tea.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's intent is answered with RESULT_OK and the file's URI, the way a gallery app
        // would answer.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();

        // Submitting with no delivery stars is refused with a toast; once delivery is set to 4,
        // the service stars are what is missing.
        page.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("物流未评价", toast());
        ((BaseRatingBar) page.findViewById(R.id.ratingbar_wuliu)).setRating(4);
        page.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("服务未评价", toast());

        ((BaseRatingBar) page.findViewById(R.id.ratingbar_fuwu)).setRating(5);
        ((EditText) page.findViewById(R.id.edit)).setText("Fresh and fragrant");
        page.findViewById(R.id.tv_submit).performClick();
        // comment_status becomes 2 once the review is stored.
        waitUntil(() -> n(order(u, orderNo).get("comment_status")) == 2);
        List<Map<String, Object>> comments = server.state().kind("comments");
        Map<String, Object> mine = comments.get(comments.size() - 1);
        assertEquals("Fresh and fragrant", mine.get("comment_content"));
        // The goods stars were never touched yet arrive as 50, and the delivery rating of 4
        // arrives as 40, so each star count is sent times ten and the goods rating starts at five.
        assertEquals(50L, n(mine.get("goods_score")));
        assertEquals(40L, n(((Map<?, ?>) order(u, orderNo).get("comment")).get("logistics_score")));
        List<Map<String, Object>> uploads = server.state().kind("uploads");
        // The review's image path ends with /img/ and the key of the newest upload, so the picked
        // photo was uploaded and linked to the comment.
        assertTrue(String.valueOf(mine.get("comment_img")).endsWith("/img/" + uploads.get(uploads.size() - 1).get("key")));
    }

    @Test
    public void theStarPageListsTheOrdersGoodsAndSendsTheirStars() throws Exception {
        State.User u = buyer("3063");
        addAddress(u, "Shen", "13900003063");
        String orderNo = receivedOrder(u, "1007", "S10071");
        OrderEvaluationActivity.start(host(), orderNo);
        OrderEvaluationActivity page = opened(OrderEvaluationActivity.class);
        waitForText(page, "Green tea 250g");
        // Touching the bar sets some rating; the assertion reads it back instead of fixing a
        // number.
        RatingBar stars = page.findViewById(R.id.rbar_star);
        touch(stars);
        touch(page.findViewById(R.id.btn_eval));
        waitUntil(() -> n(order(u, orderNo).get("comment_status")) == 2);
        List<Map<String, Object>> comments = server.state().kind("comments");
        // The cast applies to getRating alone, so a rating of 4.0 must arrive as 4 × 10 = 40.
        assertEquals((int) stars.getRating() * 10L, n(comments.get(comments.size() - 1).get("goods_score")));
        // opened again, the reviewed order lists its goods but offers no 提交评价
        OrderEvaluationActivity.start(host(), orderNo);
        OrderEvaluationActivity again = opened(OrderEvaluationActivity.class);
        waitForText(again, "Green tea 250g");
        assertFalse(texts(again), texts(again).contains("提交评价"));
        // an unpaid order's page lists its goods but offers no 提交评价 yet
        OrderEvaluationActivity.start(host(), placeOrder(u, "1007", "S10071", 1));
        OrderEvaluationActivity unpaid = opened(OrderEvaluationActivity.class);
        waitForText(unpaid, "Green tea 250g");
        assertFalse(texts(unpaid), texts(unpaid).contains("提交评价"));
    }

    /** A row the list recycles for the order's second goods, whose review stays open though the first goods' is locked, takes the cursor and leaves the comment written for the first as it was. */
    @Test
    public void aRecycledReviewRowKeepsTheFirstGoodsComment() throws Exception {
        State.User u = buyer("3064");
        addAddress(u, "Lu", "13900003064");
        // Joins two settle lists into one: the first array's closing bracket becomes a comma and
        // the second array loses its opening bracket, which gives [{…1007…},{…1005…}], an order of
        // two goods.
        String orderNo = receivedOrder(u, skuList("1007", "S10071", 1).replace("]", ",") + skuList("1005", "S10051", 1).substring(1));
        GoodsEvaluateActivity.start(orderNo);
        settle();
        GoodsEvaluateActivity page = opened(GoodsEvaluateActivity.class);
        waitForText(page, "Hydrating face cream");
        // rows: spacer, first goods, spacer, second goods, service and delivery
        GoodsEvaluateAdapter rows = page.getAdapter();
        BaseNewViewHolder row = rows.getViewHolder(1);
        ((EditText) row.itemView.findViewById(R.id.edit)).setText("Fresh and fragrant");
        // the first goods' review is locked; scrolled away and back, the list binds the same row to the second goods
        ((GoodsModel) rows.getItem(1)).setCan_edit(false);
        // Rebinding the row after the first goods is locked, then binding the same holder to
        // position 3, copies what scrolling does when a row is reused.
        rows.bindViewHolder(row, 1);
        rows.bindViewHolder(row, 3);
        // The second goods can still be edited, so its field takes focus.
        assertTrue(row.itemView.findViewById(R.id.edit).requestFocus());
        ((EditText) row.itemView.findViewById(R.id.edit)).setText("Too rich");
        // Text typed after the rebind lands only on the second goods; the first keeps its own
        // comment.
        assertEquals("Fresh and fragrant", ((GoodsModel) rows.getItem(1)).getCommentContent());
        assertEquals("Too rich", ((GoodsModel) rows.getItem(3)).getCommentContent());
    }

    @Test
    public void invoiceIsPendingUntilTheOrderIsDoneThenCanBeMailed() throws Exception {
        State.User u = buyer("3061");
        addAddress(u, "Yuan", "13900003061");
        String orderNo = placeOrder(u, "1005", "S10051", 1);
        // The electronic invoice is applied for while the order is still unpaid, with a personal
        // title and the buyer's email, sent as a request body built from the map.
        Map<String, Object> apply = new HashMap<>();
        apply.put("orderNo", orderNo);
        apply.put("invoiceTitleType", "个人");
        apply.put("invoiceTitle", "Yuan Li");
        apply.put("email", "yuan@example.com");
        apply.put("userId", u.id);
        RetrofitUtils.getStoreService().onOpenIEinvoice(RequestBodyUtils.change(apply)).blockingFirst();
        server.payNotify(orderNo, "ALIPAY");

        OrderListTabActivity.startOrderList(host(), 2);
        OrderListTabActivity orders = opened(OrderListTabActivity.class);
        // Once the order is paid, its card offers order_check_invoice on the page at index 3; the
        // list opens with status 2.
        waitForText(orders, string(R.string.order_check_invoice));
        tap(orders.fragmentList.get(3).getView(), string(R.string.order_check_invoice));
        EInvoiceDetailActivity invoice = follow(orders, EInvoiceDetailActivity.class);
        waitForText(invoice, "待开票");
        assertTrue(texts(invoice).contains("Yuan Li"));
        // While the invoice is pending, the issue button only gives a wait toast.
        invoice.findViewById(R.id.tv_go_einvoice).performClick();
        assertEquals("亲，请耐心等待，开票中", toast());

        server.ship(orderNo);
        RetrofitUtils.getStoreService().confirmOrder(orderNo).blockingFirst();
        // After shipping and confirmation, the same intent opens a new detail page, which now
        // reports the invoice as issued.
        EInvoiceDetailActivity issued = launch(EInvoiceDetailActivity.class, invoice.getIntent());
        waitForText(issued, "已开票");
        EditText email = issued.findViewById(R.id.edt_email);
        // The email field is filled from the application.
        assertEquals("yuan@example.com", email.getText().toString());
        // An address without its domain is refused with a toast before anything is sent; settle
        // runs the posted work before the next try.
        email.setText("yuan@");
        issued.findViewById(R.id.btn_send).performClick();
        assertEquals("输入正确的邮箱地址", toast());
        settle();
        email.setText("li@example.com");
        issued.findViewById(R.id.btn_send).performClick();
        // The server notes the address it mailed to in the order's mails field.
        waitUntil(() -> String.valueOf(order(u, orderNo).get("mails")).contains("li@example.com"));
    }

    @Test
    public void theInvoiceFormSwitchesBetweenCompanyAndPerson() throws Exception {
        State.User u = buyer("3062");
        addAddress(u, "Qian", "13900003062");
        String orderNo = placeOrder(u, "1005", "S10051", 1);
        // OpenInvoiceActivity.start only says the page is being built, so the form opens on the order's number
        OpenInvoiceActivity form = launch(OpenInvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenInvoiceActivity.class).putExtra("BSNL_order_id", orderNo));
        // The radio buttons are found by their label text rather than by id.
        RadioButton company = (RadioButton) find(form.getWindow().getDecorView(), "单位");
        RadioButton person = (RadioButton) find(form.getWindow().getDecorView(), "个人");
        // it opens on the code's starting type, 个人, and shows only the chosen type's fields
        assertTrue(person.isChecked() && form.findViewById(R.id.edt_person_name).isShown() && !form.findViewById(R.id.edt_name).isShown());
        // Going to 单位 and back leaves only 个人 checked.
        touch(company);
        touch(person);
        assertTrue(person.isChecked() && !company.isChecked());

        touch(company);
        assertTrue(form.findViewById(R.id.edt_name).isShown() && !form.findViewById(R.id.edt_person_name).isShown());
        ((EditText) form.findViewById(R.id.edt_name)).setText("Qian Trading Co.");
        ((EditText) form.findViewById(R.id.edt_idcard)).setText("91310000MA1FL0000X");
        ((EditText) form.findViewById(R.id.edt_email)).setText("qian@example.com");
        // Submitting sends the 单位 fields: edt_name arrives as company and edt_idcard as tax_no.
        touch(form.findViewById(R.id.btn_submit));
        waitUntil(() -> order(u, orderNo).get("invoice") != null);
        Map<?, ?> invoice = (Map<?, ?>) order(u, orderNo).get("invoice");
        assertEquals("Qian Trading Co.", invoice.get("company"));
        assertEquals("91310000MA1FL0000X", invoice.get("tax_no"));
    }
}
