package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.ui.goods.view.FreightCalculatorActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetails2Activity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxDeliverySecondActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.CloudInventoryActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryGoodsActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.MyBoxActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;


public class CloudInventoryTest extends BoxTest {

    private static CloudInventoryActivity inventory() throws Exception {
        cachePermissions();
        MyBoxActivity box = open(MyBoxActivity.class, new Intent(host(), MyBoxActivity.class));
        // 库存, below the dashboard's other sections: scrolled to, then a finger
        View stock = box.findViewById(R.id.layout_total_inventory);
        stock.requestRectangleOnScreen(new Rect(0, 0, stock.getWidth(), stock.getHeight()), true);
        touch(stock);
        return next(box, CloudInventoryActivity.class);
    }

    /** From the cloud stock through the series' goods to the delivery screen of navel oranges. */
    private static DeliveryGoodsActivity deliveryOfOranges(int boxes) throws Exception {
        CloudInventoryActivity a = inventory();
        await(() -> texts(a).contains("Fruit box") && texts(a).contains(string(R.string.formatted_delivery_goods, boxes, "箱")));
        touchIn(a, "Fruit box", R.id.tv_confirm);
        return pickOranges(next(a, BoxDeliverySecondActivity.class));
    }

    /** From the series' pick page to the delivery screen of navel oranges. */
    private static DeliveryGoodsActivity pickOranges(BoxDeliverySecondActivity second) throws Exception {
        await(() -> texts(second).contains("Navel oranges 5kg"));
        clickIn(second, "Navel oranges 5kg", 0);
        DeliveryGoodsActivity goods = next(second, DeliveryGoodsActivity.class);
        await(() -> texts(goods).contains("规格:5kg"));
        return goods;
    }

    private static void address(String mobile) {
        RetrofitUtils.getAccountService().addAddress("Li Lei", "86", mobile, "China", "Guangdong", "Shenzhen", "Nanshan", "1 Science Road", "1").blockingFirst();
    }

    /** Boxes taken out of the cloud stock: the order pays only the freight, and the stock drops by what left. */
    @Test
    public void takeDelivery() throws Exception {
        State.User u = user("070");
        stock(u, "S10011", "1001", "bx1", 5);
        address("13900000070");
        DeliveryGoodsActivity goods = deliveryOfOranges(5);
        assertTrue(texts(goods).contains("规格:2.5kg") && texts(goods).contains("¥28.4"));
        // 运费测算 opens the calculator of the series' bundle
        tap(goods.getWindow().getDecorView(), "运费测算");
        FreightCalculatorActivity calculator = next(goods, FreightCalculatorActivity.class);
        await(() -> texts(calculator).contains("Glass storage jars"));
        clickIn(goods, "规格:5kg", R.id.ic_plus);
        clickIn(goods, "规格:5kg", R.id.ic_plus);
        click(goods, R.id.tv_confirm);
        DeliveryPageActivity page = next(goods, DeliveryPageActivity.class);
        await(() -> texts(page).contains("x2") && texts(page).contains("Li Lei"));
        click(page, R.id.btn_action);
        await(() -> !u.list("orders").isEmpty() && popup() != null);
        Map<String, Object> order = u.list("orders").get(0);
        assertEquals(2.0, ((Number) order.get("box_order_type")).doubleValue(), 0);
        assertEquals(10.0, ((Number) order.get("total")).doubleValue(), 0);
        assertEquals(3, RetrofitUtils.getStoreService().getStockQuery("1001", "S10011", null).blockingFirst().getData().get(0).stock_number);

        View sheet = popup().getContentView();
        tap(sheet, "支付宝");
        PayTask.setNextPaid(true);
        sheet.findViewById(R.id.btn_dialog_pay).performClick();
        pass(500);
        server.payNotify((String) order.get("order_no"), "ALIPAY");
        PayResultActivity result = next(page, PayResultActivity.class);
        await(() -> texts(result).contains((String) order.get("order_no")));
        assertEquals(2.0, ((Number) order.get("status")).doubleValue(), 0);
    }

    /** Nothing chosen, more than the series' stock (its SKUs together), all of it, and a consignee number that is not all digits. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void deliveryChecks() throws Exception {
        State.User u = user("071");
        stock(u, "S10021", "1002", "bx1", 1);
        stock(u, "S10011", "1001", "bx1", 1);
        address("139-0000-0071");
        DeliveryGoodsActivity goods = deliveryOfOranges(2);
        click(goods, R.id.tv_confirm);
        assertEquals(string(R.string.tip_box_gift), toast());
        clickIn(goods, "规格:5kg", R.id.ic_plus);
        clickIn(goods, "规格:2.5kg", R.id.ic_plus);
        clickIn(goods, "规格:2.5kg", R.id.ic_plus);
        click(goods, R.id.tv_confirm);
        assertEquals("当前库存不足，请发起申购补齐库存再进行提货。", toast());
        clickIn(goods, "规格:2.5kg", R.id.ic_minus);
        click(goods, R.id.tv_confirm);
        DeliveryPageActivity page = next(goods, DeliveryPageActivity.class);
        await(() -> texts(page).contains("139-0000-0071"));
        click(page, R.id.btn_action);
        assertEquals("亲，您的收货手机号不是纯数字滴，请修改呀！", toast());
        assertTrue(u.list("orders").isEmpty());
    }

    /** From the goods page: an add-on (its price with one ¥) needs enough boxes, and goes when the boxes drop below what it needs. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void markupFollowsTheBoxes() throws Exception {
        State.User u = user("072");
        stock(u, "S10011", "1001", "bx1", 5);
        // the goods page's 库存 shows the series' stock and opens the series' pick page
        GoodsDetails2Activity page = oranges(host());
        TextView inventory = page.findViewById(R.id.tv_inventory);
        assertEquals(string(R.string.delivery_stock, 5), inventory.getText().toString());
        assertTrue(inventory.isEnabled());
        click(page, R.id.tv_inventory);
        DeliveryGoodsActivity goods = pickOranges(next(page, BoxDeliverySecondActivity.class));
        await(() -> texts(goods).contains("Bamboo cutting board"));
        // both sizes show whole above the add-on
        Rect shown = new Rect();
        View price = find(goods.getWindow().getDecorView(), "¥51.13");
        assertTrue(price.getGlobalVisibleRect(shown) && shown.height() == price.getHeight());
        assertTrue(find(goods.getWindow().getDecorView(), "¥") == null);
        clickIn(goods, "Bamboo cutting board", R.id.iv_select);
        assertEquals(string(R.string.toast_incompatible_markup), toast());
        // the sizes and the add-on on one screen, under a finger
        touchIn(goods, "规格:5kg", R.id.ic_plus);
        touchIn(goods, "规格:2.5kg", R.id.ic_plus);
        touchIn(goods, "Bamboo cutting board", R.id.iv_select);
        assertTrue(((android.widget.CheckBox) goods.findViewById(R.id.cb_select)).isChecked());
        clickIn(goods, "规格:5kg", R.id.ic_minus);
        assertEquals(string(R.string.toast_markup_clear), toast());
        assertTrue(!((android.widget.CheckBox) goods.findViewById(R.id.cb_select)).isChecked());
    }
}
