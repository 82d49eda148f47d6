package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.store.ui.goods.view.FreightCalculatorActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetails2Activity;

import org.junit.Test;

/**
 * Jobs 24-25: a gift-bundle (box) goods and its freight calculator.
 */
public class BoxGoodsTest extends GoodsTest {

    private static void plus(View root, String gift, int times) throws Exception {
        View row = find(root, gift);
        while (row.findViewById(R.id.ic_plus) == null) {
            row = (View) row.getParent();
        }
        for (int i = 0; i < times; i++) {
            row.findViewById(R.id.ic_plus).performClick();
            settle();
        }
    }

    @Test
    public void bundleNeedsEnoughGiftsThenSettles() throws Exception {
        signIn("13800002081");
        android.app.Activity h = host();
        ArouterUtils.goToGoodsDetail2BonusGift(h, "bg1", "", "", "");
        GoodsDetails2Activity a = follow(h, GoodsDetails2Activity.class);
        waitFor(a, "Green tea 250g");
        // the page's price reads from its lowest: 起 follows it
        String price = ((TextView) a.findViewById(R.id.tv_vip_price)).getText().toString();
        assertTrue(texts(a), !price.isEmpty() && texts(a).contains(price + "\n起"));
        click(a, R.id.tv_buy);
        assertEquals("所选赠品总价需满¥39.90", toast());
        plus(a.getWindow().getDecorView(), "Green tea 250g", 1);
        // a gift row: its price, then the original one, both to the fen; the page has only its own goods' reviews (none)
        assertTrue(texts(a), texts(a).contains("Glass storage jars\n¥30.40\n原价¥45.00") && !texts(a).contains("玻璃很厚，盖子密封很好。"));
        click(a, R.id.tv_buy);
        String lines = started(a).getStringExtra("BSNL_sku_list");
        assertTrue(lines, lines.contains("S10071") && lines.contains("\"bonus_gift_id\":\"bg1\""));
    }

    @Test
    public void freightFallsAsTheBundleGrows() throws Exception {
        signIn("13800002082");
        addAddress("Li Lei", "Shanghai", "Shanghai", "1 Century Ave");
        android.app.Activity h = host();
        ArouterUtils.goToGoodsDetail2BonusGift(h, "bg1", "", "", "");
        GoodsDetails2Activity a = follow(h, GoodsDetails2Activity.class);
        waitFor(a, "运费测算");
        click(a, R.id.layout_freight_calculator);
        FreightCalculatorActivity f = follow(a, FreightCalculatorActivity.class);
        waitFor(f, "Glass storage jars");
        assertTrue(texts(f).contains("运费¥10.00"));
        View root = f.getWindow().getDecorView();
        plus(root, "Glass storage jars", 1);
        assertEquals("10.00", ((TextView) f.findViewById(R.id.tv_total_freight)).getText().toString());
        assertTrue(texts(f), texts(f).contains("商品合计\n32.00"));
        plus(root, "Glass storage jars", 3);
        assertEquals("0.00", ((TextView) f.findViewById(R.id.tv_total_freight)).getText().toString());
    }

    @Test
    public void noBundleGoesWhereTheTemplateDoesNotDeliver() throws Exception {
        signIn("13800002083");
        addAddress("Han Mei", "新疆维吾尔自治区", "Urumqi", "8 Renmin Rd");
        android.app.Activity h = host();
        FreightCalculatorActivity.self(h, "bg1");
        FreightCalculatorActivity f = follow(h, FreightCalculatorActivity.class);
        waitFor(f, "该地区暂不支持配送");
        View row = find(f.getWindow().getDecorView(), "Glass storage jars");
        while (row.findViewById(R.id.add_sub) == null) {
            row = (View) row.getParent();
        }
        assertEquals(View.GONE, row.findViewById(R.id.add_sub).getVisibility());
    }
}
