/*
 * Drives today's must-push screen as a signed-in user, opening it through its router path. The
 * list must hold four rows in the order the server gives them, and the countdown must read one
 * hour left. Tapping the second row must first record a statistic write on the server, and then
 * open the goods detail for that row's goods.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.PushTodayActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Today's must-push list, its countdown, and a tap that is counted before the goods open. */
public class PushTodayTest extends HomeAreaTest {

    @Test
    public void listCountsDownAndCountsTheTapBeforeOpeningTheGoods() throws Exception {
        signIn("13800001080");
        PushTodayActivity today = open(PushTodayActivity.class, c -> ArouterUtils.isVaildUrl(c, "/bixuan/push_today", null));
        List<String> rows = rows(today.findViewById(R.id.recyclerview));
        assertEquals(4, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Navel oranges 5kg") && rows.get(3).startsWith("Bamboo cutting board"));
        String left = ((TextView) today.findViewById(R.id.tv_hour)).getText() + ":" + ((TextView) today.findViewById(R.id.tv_minute)).getText();
        // Either reading passes because the countdown may tick past a minute boundary between
        // loading the screen and reading the two text views.
        assertTrue(left, left.equals("01:00") || left.equals("00:59"));

        tapItem(today.findViewById(R.id.recyclerview), 1);
        // The statistic write is checked before the next started screen is read. Row 1 is goods
        // 1002 under crush1, and both ids must appear in the params the tap sent.
        Map<String, Object> counted = server.state().lastWrite("api/bestSeller/addStatisticRecord");
        assertNotNull(counted);
        Map<?, ?> sent = (Map<?, ?>) counted.get("params");
        assertEquals("1002", sent.get("shareCommodityId"));
        assertEquals("crush1", sent.get("crushId"));
        Intent detail = next(today);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("BSNL_goods_id"));
    }
}
