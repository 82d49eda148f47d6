package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J55: a box delivery order's own page: cancel it while unpaid, confirm receipt once shipped. The order holds two goods, and its pages scroll to their price rows. */
public class BoxOrderTest extends BoxTest {

    private static final String ORANGES_AND_APPLES = "[{\"goods_id\":\"1001\",\"sku_code\":\"S10011\",\"stock_goods_id\":\"1001\",\"stock_sku_code\":\"S10011\",\"num\":2,\"goods_type\":1,\"from_type\":1},"
            + "{\"goods_id\":\"1002\",\"sku_code\":\"S10021\",\"stock_goods_id\":\"1002\",\"stock_sku_code\":\"S10021\",\"num\":1,\"goods_type\":1,\"from_type\":1}]";

    /** Places a delivery of two boxes of oranges and one of apples from the stock through the delivery screen and returns the order. */
    private static Map<String, Object> deliveryOrder(State.User u) throws Exception {
        RetrofitUtils.getAccountService().addAddress("Wang Fang", "86", "13900000100", "China", "Guangdong", "Shenzhen", "Futian", "8 Park Road", "1").blockingFirst();
        Activity host = host();
        DeliveryPageActivity.startOrder(host, ORANGES_AND_APPLES, "", "", "cloud_stock", null, "", 2);
        DeliveryPageActivity page = next(host, DeliveryPageActivity.class);
        await(() -> texts(page).contains("Wang Fang"));
        scrollToPrices(page);
        assertFalse(texts(page).contains(string(R.string.cancel_order)));
        click(page, R.id.btn_action);
        await(() -> !u.list("orders").isEmpty());
        page.finish();
        return u.list("orders").get(0);
    }

    /** Scrolls the order's list down as a finger would, to its end, where both goods and the price rows show. */
    private static void scrollToPrices(DeliveryPageActivity page) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_order_detail);
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 200);
            pass(50);
        }
        String shown = texts(list);
        for (String text : new String[]{"Navel oranges 5kg", "Fuji apples 3kg", string(R.string.goods_price_delivery), string(R.string.express_fee_delivery), string(R.string.real_pay_total_delivery)}) {
            assertTrue(text + " in:\n" + shown, shown.contains(text));
        }
    }

    private static int stock() {
        return RetrofitUtils.getStoreService().getStockQuery("1001", "S10011", null).blockingFirst().getData().get(0).stock_number;
    }

    @Test
    public void cancelUnpaidDelivery() throws Exception {
        State.User u = user("100");
        stock(u, "S10011", "1001", "bx1", 5);
        stock(u, "S10021", "1002", "bx1", 1);
        Map<String, Object> order = deliveryOrder(u);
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
