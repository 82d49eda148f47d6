/*
 * Checks the sales leaderboard with and without a signed-in user, and a seller's card. Screens
 * open through ARouter paths from a plain context. Each tap's target is read with next before
 * start launches it, so the intent's class and BSNL_id extra are checked first.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.tabToday.billBoard.view.BillBoardDetailsActivity;
import com.cynolor.app.store.ui.tabToday.billBoard.view.BillBoardListActivity;

import org.junit.Test;

/** The sales leaderboard, my own place on it and a seller's card. */
public class BillBoardTest extends HomeAreaTest {

    /**
     * Opens a seller's card straight from its route, with the seller id as BSNL_id.
     */
    private static BillBoardDetailsActivity card(String sellerId) throws Exception {
        return open(BillBoardDetailsActivity.class,
                c -> ARouter.getInstance().build("/bixuan/bill_board_details").withString("BSNL_id", sellerId).navigation(c));
    }

    @Test
    public void podiumListAndMyPlaceThenASellersCard() throws Exception {
        signIn("13800001090");
        BillBoardListActivity board = open(BillBoardListActivity.class,
                c -> ARouter.getInstance().build("/bixuan/bill_board_list").navigation(c));
        assertEquals("Ben", text(board, R.id.tv_middle_name));
        assertEquals("Ann", text(board, R.id.tv_left_name));
        assertEquals("Cai", text(board, R.id.tv_right_name));
        String list = texts(board.findViewById(R.id.rv_list));
        // Ben, in the middle of the podium, is absent from the list below it; Dan's row puts
        // 2100.00 on the line right after the name.
        assertTrue(list, list.contains("Dan\n2100.00") && list.contains("Eve") && !list.contains("Ben"));
        View mine = board.findViewById(R.id.layout_self);
        assertEquals(View.VISIBLE, mine.getVisibility());
        // The self row shows the unranked string beside the user1090 name of the signed-in user.
        assertTrue(texts(mine).contains(board.getString(R.string.str_unranking)) && texts(mine).contains("user1090"));

        board.findViewById(R.id.laout_top).performClick();
        Intent opened = next(board);
        assertEquals(BillBoardDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The podium's top block opens the middle seller's card, u2, who is Ben, as the card below
        // confirms.
        assertEquals("u2", opened.getStringExtra("BSNL_id"));

        BillBoardDetailsActivity ben = start(BillBoardDetailsActivity.class, opened).get();
        assertEquals("Ben", text(ben, R.id.tv_nickname));
        assertEquals("我信得过的厨房好物", text(ben, R.id.tv_signature));
        assertTrue(texts(ben.findViewById(R.id.rv_list)).contains("Eve"));
        ben.findViewById(R.id.tv_teach_url).performClick();
        Intent teach = next(ben);
        assertEquals(WebViewActivity.class.getName(), teach.getComponent().getClassName());
        // The teach link is the server's base URL plus h5/ranking/teach, handed to the web screen
        // as BSNL_h5_url.
        assertEquals(server.url() + "h5/ranking/teach", teach.getStringExtra("BSNL_h5_url"));

        // The board is open below: the ranking link goes back to it.
        ben.findViewById(R.id.layout_ranking_list).performClick();
        assertTrue(ben.isFinishing());
    }

    @Test
    public void signedOutBoardHidesMyPlace() throws Exception {
        BillBoardListActivity board = open(BillBoardListActivity.class,
                c -> ARouter.getInstance().build("/bixuan/bill_board_list").navigation(c));
        assertEquals("Ben", text(board, R.id.tv_middle_name));
        // Without signIn the podium still loads, but the self row is GONE.
        assertEquals(View.GONE, board.findViewById(R.id.layout_self).getVisibility());
    }

    @Test
    public void cardWithoutSloganOrStoryShowsHintsAndUnknownSellerShowsTheError() throws Exception {
        BillBoardDetailsActivity eve = card("u5");
        assertEquals("Eve", text(eve, R.id.tv_nickname));
        // For Eve both fields are checked through their hint strings, and the web view is hidden.
        assertEquals(eve.getString(R.string.hint_signature_str), hint(eve, R.id.tv_signature));
        assertEquals(eve.getString(R.string.hint_experience_str), hint(eve, R.id.tv_experience));
        assertEquals(View.GONE, eve.findViewById(R.id.webview).getVisibility());

        BillBoardDetailsActivity nobody = card("u9");
        // An unknown id shows an error naming it, and no other seller's data.
        assertTrue(texts(nobody).contains("没有这位卖家：u9"));
        assertFalse(texts(nobody).contains("Eve"));
    }

    /**
     * String.valueOf turns a missing hint into the text null instead of throwing.
     */
    private static String hint(android.app.Activity a, int id) {
        return String.valueOf(((android.widget.TextView) a.findViewById(id)).getHint());
    }
}
