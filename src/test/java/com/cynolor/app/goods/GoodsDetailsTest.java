package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * Jobs 14-16: the goods detail page, adding a chosen spec to the cart, buying now.
 */
public class GoodsDetailsTest extends GoodsTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void detailShowsGoodsPriceCouponsAndServices() throws Exception {
        signIn("13800002001");
        GoodsDetailsActivity a = openGoods("1001", 1);
        String shown = texts(a);
        assertTrue(shown, shown.contains("29.90\nVIP价") && shown.contains(a.getString(R.string.full_used_coupon_goods, "99", "10")) && shown.contains("7天无理由退货"));
        // the diamond price a member pays
        assertEquals("¥27.51", ((TextView) a.findViewById(R.id.tv_member_price)).getText().toString());
        assertEquals(a.getString(R.string.add_car), ((TextView) a.findViewById(R.id.tv_btn_left)).getText().toString());
        assertEquals(a.getString(R.string.buy_now), ((TextView) a.findViewById(R.id.tv_buy)).getText().toString());
        assertTrue(a.findViewById(R.id.layout_buy).isEnabled());
        click(a, R.id.layout_service);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("未使用的商品7天内可退"));
        dialog().dismiss();
        // the member offer, scrolled up to below the title bar, takes a finger to the member card's payment
        a.findViewById(R.id.scrollView).scrollTo(0, a.findViewById(R.id.layout_syb).getTop() - a.findViewById(R.id.layout_title).getHeight());
        settle();
        touch(find(a.getWindow().getDecorView(), "开通钻石会员"));
        assertEquals(MemberPayActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void removedGoodsCannotBeBoughtAndGuestsAreSentToLogin() throws Exception {
        GoodsDetailsActivity a = openGoods("1101", 1);
        assertEquals(a.getString(R.string.sold_remove), ((TextView) a.findViewById(R.id.tv_buy)).getText().toString());
        assertFalse(a.findViewById(R.id.layout_buy).isEnabled());
        click(a, R.id.layout_collect);
        Intent login = started(a);
        assertEquals(LoginHomeActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheCartWithinTheLimit() throws Exception {
        signIn("13800002002");
        GoodsDetailsActivity a = openGoods("1001", 1);
        click(a, R.id.layout_btn_left);
        Dialog sku = dialog();
        // before a spec is chosen, the goods' own price
        assertEquals("¥29.90", ((TextView) sku.findViewById(R.id.tv_price)).getText().toString());
        View sheet = sku.getWindow().getDecorView();
        sku.findViewById(R.id.tv_confirm).performClick();
        assertEquals(a.getString(R.string.inventory_tip), toast());
        tap(sheet, "2.5kg");
        for (int i = 0; i < 12; i++) {
            sku.findViewById(R.id.ic_plus).performClick();
        }
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        List<Map<String, Object>> cart = stored("13800002002", "cart");
        assertEquals(1, cart.size());
        assertEquals("S10012", cart.get(0).get("sku_code"));
        assertEquals(10L, ((Number) cart.get(0).get("num")).longValue());
        assertEquals(a.getString(R.string.toast_add_cart), toast());
    }

    @Test
    public void buyNowOpensSettlementWithTheChosenSku() throws Exception {
        signIn("13800002003");
        GoodsDetailsActivity a = openGoods("1003", 1);
        click(a, R.id.layout_buy);
        Dialog sku = dialog();
        tap(sku.getWindow().getDecorView(), "32cm");
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        OrderDetailActivity order = follow(a, OrderDetailActivity.class);
        assertTrue(order.getIntent().getStringExtra("BSNL_sku_list").contains("S10032"));
        waitFor(order, "¥ 250.20");
    }
}
