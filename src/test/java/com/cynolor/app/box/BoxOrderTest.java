package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.view.IntegralDetailActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A box delivery order's own page: cancel it while unpaid, confirm receipt once shipped. The order holds two goods and a
 * markup cutting board, and its pages scroll on the default screen to their price rows and back up.
 */
@Config(qualifiers = "w360dp-h780dp")
public class BoxOrderTest extends BoxTest {

    private static final String ORANGES_APPLES_AND_BOARD = "[{\"goods_id\":\"1001\",\"sku_code\":\"S10011\",\"stock_goods_id\":\"1001\",\"stock_sku_code\":\"S10011\",\"num\":2,\"goods_type\":1,\"from_type\":1},"
            + "{\"goods_id\":\"1002\",\"sku_code\":\"S10021\",\"stock_goods_id\":\"1002\",\"stock_sku_code\":\"S10021\",\"num\":1,\"goods_type\":1,\"from_type\":1},"
            + "{\"goods_id\":\"ma1\",\"sku_code\":\"S10041\",\"num\":1,\"goods_type\":1,\"from_type\":261}]";

    /** Places a delivery of two boxes of oranges, one of apples and a markup cutting board (¥9.90) from the stock through the delivery screen and returns the order. */
    private static Map<String, Object> deliveryOrder(State.User u) throws Exception {
        RetrofitUtils.getAccountService().addAddress("Wang Fang", "86", "13900000100", "China", "Guangdong", "Shenzhen", "Futian", "8 Park Road", "1").blockingFirst();
        Activity host = host();
        DeliveryPageActivity.startOrder(host, ORANGES_APPLES_AND_BOARD, "", "", "cloud_stock", null, "", 2);
        DeliveryPageActivity page = next(host, DeliveryPageActivity.class);
        await(() -> texts(page).contains("Wang Fang"));
        scrollToPrices(page);
        assertFalse(texts(page).contains(string(R.string.cancel_order)));
        click(page, R.id.btn_action);
        await(() -> !u.list("orders").isEmpty());
        page.finish();
        // the board is charged at its offer's price, with the freight
        assertEquals(19.9, ((Number) u.list("orders").get(0).get("total")).doubleValue(), 0.001);
        // the boxes come out of the stock: only the board's line has paid
        List<Object> paid = new ArrayList<>();
        for (Object item : (List<?>) u.list("orders").get(0).get("items")) {
            paid.add(((Map<?, ?>) item).get("paid"));
        }
        assertEquals(Arrays.asList(0.0, 0.0, 9.9), paid);
        return u.list("orders").get(0);
    }

    /**
     * Scrolls the order's list down as a finger would, to its end: the goods and the price rows show (the board at its offer's
     * ¥9.90, in 商品金额 and 实付款 with the ¥10.00 freight). Then back up, each line showing its own count.
     */
    private static void scrollToPrices(DeliveryPageActivity page) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_order_detail);
        StringBuilder shown = new StringBuilder(texts(list));
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 200);
            pass(50);
            shown.append('\n').append(texts(list));
        }
        for (String text : new String[]{"Navel oranges 5kg", "Fuji apples 3kg", "Bamboo cutting board\n¥9.90", string(R.string.goods_price_delivery) + "\n¥9.90",
                string(R.string.express_fee_delivery), string(R.string.real_pay_total_delivery) + "\n¥19.90"}) {
            assertTrue(text + " in:\n" + shown, shown.toString().contains(text));
        }
        Set<String> counts = new TreeSet<>();
        for (int i = 0; i < 40 && list.canScrollVertically(-1); i++) {
            list.scrollBy(0, -200);
            pass(50);
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView title = list.getChildAt(j).findViewById(R.id.tv_goods_title);
                if (title != null) {
                    counts.add(title.getText() + " " + ((TextView) list.getChildAt(j).findViewById(R.id.tv_goods_count)).getText());
                }
            }
        }
        assertEquals(new TreeSet<>(Arrays.asList("Fuji apples 3kg x1", "Navel oranges 5kg x2", "特价组合Bamboo cutting board x1")), counts);
    }

    private static int stock() {
        return RetrofitUtils.getStoreService().getStockQuery("1001", "S10011", null).blockingFirst().getData().get(0).stock_number;
    }

    /** The checkout of a points bag as the bag opens it: two boxes of oranges (29.90 points each) and their markup cutting board (¥9.90). */
    private static OrderDetailActivity pointsCheckout(State.User u, double integral, double stockIntegral) throws Exception {
        u.settings.put("integral", integral);
        u.settings.put("stock_integral", stockIntegral);
        RetrofitUtils.getAccountService().addAddress("Wang Fang", "86", "13900000100", "China", "Guangdong", "Shenzhen", "Futian", "8 Park Road", "1").blockingFirst();
        Activity host = host();
        OrderDetailActivity.startOrder(host, "[{\"num\":2,\"goods_id\":\"1001\",\"goods_type\":1,\"sku_code\":\"S10011\",\"pack_type\":2,\"from_type\":11},"
                + "{\"num\":1,\"goods_id\":\"ma1\",\"goods_type\":1,\"sku_code\":\"S10041\",\"from_type\":261}]", "", "", "box", null, null, null, 3);
        OrderDetailActivity page = next(host, OrderDetailActivity.class);
        await(() -> texts(page).contains("Wang Fang"));
        return page;
    }

    /** The checkout asks the boxes' points and the cash of the board and freight; paying by finger takes the points, listed as a spend. */
    @Test
    public void pointsBagPaysItsPoints() throws Exception {
        State.User u = user("102");
        OrderDetailActivity page = pointsCheckout(u, 50.5, 30);
        assertEquals("59.80", text(page, R.id.tv_box_price));
        assertEquals("9.90", text(page, R.id.tv_markup_price));
        // the points row at the list's end: the user's points and the cash, the board with the freight
        drag(page.findViewById(R.id.rv_order_detail), 0, -1500);
        assertTrue(texts(page), texts(page).contains(string(R.string.box_integral, "80.50")) && texts(page).contains("19.90"));
        touch(page.findViewById(R.id.btn_action));
        await(() -> popup() != null && popup().isShowing());
        Map<String, Object> order = u.list("orders").get(0);
        assertEquals(19.9, ((Number) order.get("total")).doubleValue(), 0.001);
        View sheet = popup().getContentView();
        touch(find(sheet, "支付宝"));
        PayTask.setNextPaid(true);
        touch(sheet.findViewById(R.id.btn_dialog_pay));
        pass(500);
        server.payNotify((String) order.get("order_no"), "ALIPAY");
        // the non-income points go first
        assertEquals(Arrays.asList(0.0, 20.7), Arrays.asList(((Number) u.settings.get("stock_integral")).doubleValue(), ((Number) u.settings.get("integral")).doubleValue()));
        IntegralDetailActivity details = launch(IntegralDetailActivity.class);
        await(() -> texts(details).contains("支付订单" + order.get("order_no")));
        assertTrue(texts(details), texts(details).contains("-59.80") && texts(details).contains("余额：20.70"));
    }

    /** Fewer points than the bag asks: 去支付 is off. */
    @Test
    public void tooFewPointsCannotPay() throws Exception {
        OrderDetailActivity page = pointsCheckout(user("103"), 50, 9.7);
        assertFalse(page.findViewById(R.id.btn_action).isEnabled());
    }

    @Test
    public void cancelUnpaidDelivery() throws Exception {
        State.User u = user("100");
        stock(u, "S10011", "1001", "bx1", 5);
        stock(u, "S10021", "1002", "bx1", 1);
        Map<String, Object> order = deliveryOrder(u);
        // only the three boxes left the stock, not the board
        assertEquals(3, stock());
        Activity host = host();
        DeliveryPageActivity.startOrderDetail(host, (String) order.get("order_no"), 2);
        DeliveryPageActivity detail = next(host, DeliveryPageActivity.class);
        await(() -> texts(detail).contains(string(R.string.order_wait_pay)) && texts(detail).contains("Wang Fang"));
        scrollToPrices(detail);
        tap(detail.getWindow().getDecorView(), string(R.string.cancel_order));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        await(() -> ((Number) order.get("status")).intValue() == 5);
        awaitToast(string(R.string.cancel_succ));
        // the series' stock again: 5 boxes of oranges and 1 of apples
        assertEquals(6, stock());
    }

    @Test
    public void confirmShippedDelivery() throws Exception {
        State.User u = user("101");
        stock(u, "S10011", "1001", "bx1", 5);
        stock(u, "S10021", "1002", "bx1", 1);
        Map<String, Object> order = deliveryOrder(u);
        String no = (String) order.get("order_no");
        server.payNotify(no, "ALIPAY");
        server.ship(no);
        Activity host = host();
        DeliveryPageActivity.startOrderDetail(host, no, 2);
        DeliveryPageActivity detail = next(host, DeliveryPageActivity.class);
        await(() -> texts(detail).contains(string(R.string.sure_received)));
        click(detail, R.id.btn_action);
        await(() -> ((Number) order.get("status")).intValue() == 4);
        await(() -> texts(detail).contains(string(R.string.at_once_eval)));
        assertEquals(3, stock());
    }
}
