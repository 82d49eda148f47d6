/*
 * Robolectric tests of a combo goods (id 1102), built on the shared helpers and `server` fixture
 * of `GoodsTest`. The first test drives the goods page's buy button through its staged prompts:
 * items first, then a gift, then the settle sheet. It then checks that sheet's price, heading
 * order and touch handling, and the SKU list handed to the next screen. The second test sets the
 * combo's `status` to 4 on the server, opens a `PackageBootomDialog` over the page, and restores
 * the old status in `finally` so later tests see the original data.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.widget.dialog.packages.PackageBootomDialog;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

/**
 * Choosing the items of a combo and buying it.
 */
public class ComboTest extends GoodsTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void comboNeedsItsItemsThenSettles() throws Exception {
        signIn("13800002071");
        GoodsDetailsActivity d = openGoods("1102", 1);
        click(d, R.id.layout_buy);
        // With nothing chosen, the buy press only shows the items tip formatted with 2. After one
        // row is picked, the next press shows the gift tip with 1. Only after the gift row does a
        // press open the settle sheet.
        assertTrue(texts(d).contains(d.getString(R.string.pack_goods_tip, 2)));
        tapRow(d.getWindow().getDecorView(), "Fuji apples 3kg");
        click(d, R.id.layout_buy);
        assertTrue(texts(d).contains(d.getString(R.string.present_tip, 1)));
        tapRow(d.getWindow().getDecorView(), "Glass storage jars");
        click(d, R.id.layout_buy);
        Dialog settle = dialog();
        // A `contains` check on "¥79.0" also matches the "¥79.00" text touched further down, since
        // it is a prefix of it.
        assertTrue(texts(settle.getWindow().getDecorView()).contains("套餐价：¥79.0"));
        // its headings: the items, then the gift
        assertEquals(settle.findViewById(R.id.tv_pack), find(settle.getWindow().getDecorView(), "搭配商品"));
        assertEquals(settle.findViewById(R.id.tv_present_num), find(settle.getWindow().getDecorView(), "赠品"));
        // each heading stands just above its list, below the price and stepper
        for (int[] ids : new int[][]{{R.id.tv_pack, R.id.rec_pack}, {R.id.tv_present_num, R.id.rec_present}}) {
            View heading = settle.findViewById(ids[0]);
            // A heading passes when its top is at or below the stepper's bottom and its bottom is
            // at or above its list's top. The heading's own text is the failure message, so a
            // failure names which heading broke the order.
            assertTrue(texts(heading), bottom(settle.findViewById(R.id.add_sub)) <= y(heading) && bottom(heading) <= y(settle.findViewById(ids[1])));
        }
        // a finger on the sheet's price leaves the sheet open
        touch(find(settle.getWindow().getDecorView(), "套餐价：¥79.00"));
        // The touch must be consumed inside the sheet; if it reached the outside-dismiss handling,
        // `isShowing` would turn false here.
        assertTrue(settle.isShowing());
        touch(settle.findViewById(R.id.iv_close));
        assertFalse(settle.isShowing());
        // After the close button, buy is pressed again and the sheet reappears; one plus raises
        // the quantity from 1 to 2 before confirming.
        touch(d.findViewById(R.id.layout_buy));
        touch(dialog().findViewById(R.id.ic_plus));
        touch(dialog().findViewById(R.id.tv_confirm));
        // The next screen's intent carries the lines as JSON text. The check needs `"num":2}` from
        // the stepper, the combo's own `S11021`, the picked items and the gift's `S10081`, while
        // `S10071` was never picked and must be absent.
        String line = started(d).getStringExtra("BSNL_sku_list");
        assertTrue(line, line.contains("\"num\":2}") && line.contains("\"sku_code\":\"S11021\"") && line.contains("S10011") && line.contains("S10021")
                && line.contains("S10081") && !line.contains("S10071"));
    }

    /** The package sheet the live room opens for a combo, with both buttons: for a sold-out combo it offers neither, only 售罄. */
    @Test
    public void soldOutComboSheetOffersNoBuying() throws Exception {
        signIn("13800002072");
        // `put` returns the previous value, which is kept so `finally` can put it back even when
        // an assertion fails.
        Map<String, Object> combo = server.state().find("goods", "1102");
        Object status = combo.put("status", 4);
        try {
            GoodsDetailsActivity d = openGoods("1102", 1);
            // The details are fetched straight from the store service and `blockingFirst` waits
            // for them, so the dialog gets the same data the server now holds with the changed
            // status.
            GoodsDetails details = RetrofitUtils.getStoreService().getGoodsDetails("1102", null, 2, 1, 2).blockingFirst().getData();
            new PackageBootomDialog(d, details).asShow();
            settle();
            ViewGroup decor = (ViewGroup) d.getWindow().getDecorView();
            // `asShow` is expected to attach the sheet to the activity's decor view, so the newest
            // child there is the sheet; the `instanceof` check confirms this.
            View sheet = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(sheet instanceof PackageBootomDialog);
            // The sold-out text appears only after the sheet has bound its data, so the test polls
            // for it instead of checking once.
            waitUntil(() -> find(sheet, d.getString(R.string.sold_out)) != null);
            // Comparing two lists reports both visibilities in one failure message.
            assertEquals(Arrays.asList(View.GONE, View.GONE), Arrays.asList(sheet.findViewById(R.id.tv_add_cart).getVisibility(),
                    sheet.findViewById(R.id.tv_buy).getVisibility()));
        } finally {
            combo.put("status", status);
        }
    }

    /**
     * The bottom edge is `y` plus height; for example, a view at y 300 with height 48 ends at 348.
     */
    private static int bottom(View v) {
        return y(v) + v.getHeight();
    }
}
