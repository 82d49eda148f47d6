/*
 * Tests a full-cut promotion's goods page. It is reached from a goods page's promotion row, and it
 * lists some goods but not others. Adding one of its goods with a chosen spec stores that SKU in
 * the user's cart. A second test opens the page by route, once with an ended promotion id and once
 * with no id at all.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.goods.view.FullCutGoodsActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;

import org.junit.Test;

/**
 * The goods of a full-cut promotion, reached from a goods page, added to the cart.
 */
public class FullCutTest extends GoodsTest {

    /**
     * `route` receives the promotion id under the `fullCutId` key; leaving the key out gives the
     * unknown-promotion case in the second test.
     */
    private static Bundle promotion(String id) {
        Bundle b = new Bundle();
        b.putString("fullCutId", id);
        return b;
    }

    @Test
    public void promotionFromGoodsPageAddsItsGoodsToCart() throws Exception {
        signIn("13800002031");
        GoodsDetailsActivity d = openGoods("1003", 1);
        assertTrue(texts(d).contains("满99减10"));
        click(d, R.id.layout_full_reduced);
        FullCutGoodsActivity a = follow(d, FullCutGoodsActivity.class);
        waitFor(a, "Green tea 250g");
        String shown = texts(a);
        // The page must list goods in the promotion and leave out goods that are not in it; the
        // whole shown text is the failure message.
        assertTrue(shown, shown.contains("Glass storage jars") && !shown.contains("Navel oranges 5kg"));

        View row = find(a.getWindow().getDecorView(), "Green tea 250g");
        // The loop climbs from the title text to the first ancestor holding an add-to-cart button,
        // which is that goods' row.
        while (row.findViewById(R.id.tv_add_cart) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_add_cart).performClick();
        settle();
        Dialog sku = dialog();
        // Choosing 500g is what makes the cart entry `S10072` and not the goods' other spec.
        tap(sku.getWindow().getDecorView(), "500g");
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("S10072", stored("13800002031", "cart").get(0).get("sku_code"));
    }

    @Test
    public void endedOrUnknownPromotion() throws Exception {
        signIn("13800002032");
        // Id `fc2` gets the no-promotion text and a hidden cart button.
        FullCutGoodsActivity ended = route(FullCutGoodsActivity.class, "/bixuan/full_reduced", promotion("fc2"));
        waitFor(ended, ended.getString(R.string.no_fullcut));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_go_shopping_cart).getVisibility());

        FullCutGoodsActivity none = route(FullCutGoodsActivity.class, "/bixuan/full_reduced", new Bundle());
        assertEquals(none.getString(R.string.error_unknow), toast());
        // Without an id the page shows the unknown-error toast and finishes itself at once.
        assertTrue(none.isFinishing());
    }
}
