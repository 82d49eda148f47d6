/*
 * Walks the zero-yuan buy flow: the list screen, a goods details page, the lock request and the
 * jump to the shop's web page. It also covers the gates for a non-member, an already locked goods,
 * Taobao sign-in and a signed-out user. member marks a server user as a member before signing in,
 * and pick opens the list, waits for its three rows and taps one into the details screen, so most
 * tests start there. The layout tests compare view positions and sizes on screen. The share test
 * swaps the activity's WechatSDK field through reflection to catch the bitmap it is handed.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.request.Request;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.widget.dialog.bhs.PurchaseAuthorizationDialog;
import com.cynolor.app.bhs.activity.view.BHSZeroBuyActivity;
import com.cynolor.app.bhs.activity.view.BHSZeroGoodsDetailsActivity;
import com.cynolor.app.pay.WechatSDK;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Zero-yuan buy for new users. */
public class BhsZeroBuyTest extends BhsTest {

    /**
     * Sets current_member_card_type to 1 on the server profile before signIn; the non-member test
     * skips this step, and its buy tap records nothing.
     */
    private static void member(String phone) {
        server.state().userByMobile(phone, true).profile.put("current_member_card_type", 1);
        signIn(phone);
    }

    private static BHSZeroGoodsDetailsActivity pickTowels(String phone) throws Exception {
        return pick(2, "PDD Paper towels 24 rolls");
    }

    private static BHSZeroGoodsDetailsActivity pick(int row, String title) throws Exception {
        BHSZeroBuyActivity zero = launch(BHSZeroBuyActivity.class);
        // Three adapter items means the header and both goods have loaded; tapping earlier could
        // hit a row that is not there yet.
        waitUntil(() -> ((RecyclerView) zero.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3);
        RecyclerView list = zero.findViewById(R.id.recyclerview);
        // the header, then the zero-buy goods: the snack box, the towels
        tap(item(list, row));
        BHSZeroGoodsDetailsActivity details = follow(zero, BHSZeroGoodsDetailsActivity.class);
        // Waiting for the title makes sure the details have loaded before a test reads the price
        // or taps buy.
        waitUntil(() -> texts(details).contains(title));
        return details;
    }

    /** The screen draws a frame, which moves its scroll animations on. */
    private static void frame(BHSZeroGoodsDetailsActivity screen) throws Exception {
        // later(1000) runs delayed main-looper work, then drawing the window onto a 360 by 780
        // bitmap makes a frame so that scroll animations advance.
        later(1000);
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 780, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void lockAGoodsAndBuyItWithTheRebate() throws Exception {
        String phone = "13800008050";
        member(phone);
        install("com.xunmeng.pinduoduo");
        BHSZeroGoodsDetailsActivity details = pickTowels(phone);
        // A member sees the zero-buy price as 0.00.
        assertTrue(texts(details).contains("0.00"));

        // The buy saves a lock for goods p1 as the user's first sangift entry on the server, and
        // the next started activity carries the shop's h5 page with the user's id.
        touch(details.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("p1", user(phone).list("sangift").get(0).get("goodsId"));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("h5/pdd/1?uid=" + user(phone).id));
    }

    @Test
    public void anotherLockedGoodsAsksFirstThenBuysAnyway() throws Exception {
        String phone = "13800008051";
        member(phone);
        install("com.xunmeng.pinduoduo");
        // Locks goods t2 through the app's own service before the details open, so the buy tap
        // meets an existing lock.
        RetrofitUtils.getBHSService().sangiftGoodsLock("t2").blockingFirst();
        BHSZeroGoodsDetailsActivity details = pickTowels(phone);

        tap(details.findViewById(R.id.tv_confirm));
        settle();
        // The dialog shows bhs_zero_locked_tip; agreeing keeps the earlier t2 lock as the single
        // sangift entry and still opens the shop page.
        assertTrue(dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(details.getString(R.string.bhs_zero_locked_tip)));
        tap(dialog().findViewById(R.id.tv_dialog_agree));
        settle();
        assertEquals("t2", user(phone).list("sangift").get(0).get("goodsId"));
        assertEquals(1, user(phone).list("sangift").size());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("h5/pdd/1"));
    }

    @Test
    public void aTaobaoGoodsTabsScrollItsPageAndItsBuyButtonAsksForTaobaoFirst() throws Exception {
        member("13800008053");
        install("com.taobao.taobao");
        BHSZeroGoodsDetailsActivity details = pick(1, "Snack gift box");
        NestedScrollView page = details.findViewById(R.id.nsv_container);
        SmartTabLayout tabs = details.findViewById(R.id.tablayout);
        // Tab 1 scrolls the page down and tab 0 brings it back to 0; a frame is needed after each
        // tap, since the scroll only moves as frames are drawn.
        touch(tabs.getTabAt(1));
        frame(details);
        assertTrue(page.getScrollY() > 0);
        touch(tabs.getTabAt(0));
        frame(details);
        assertEquals(0, page.getScrollY());

        // not signed in to Taobao: 立即抢 asks to sign in first, its picture and buttons in the middle
        touch(details.findViewById(R.id.tv_confirm));
        // Without a Taobao sign-in the buy shows a PurchaseAuthorizationDialog; a touch outside it
        // or on its close icon dismisses it, and each try opens it again with a new buy tap.
        assertTrue(dialog() instanceof PurchaseAuthorizationDialog && dialog().isShowing());
        assertCentred(dialog(), R.id.iv_ad, R.id.tv_confirm, R.id.iv_close);
        touchOutside(dialog());
        assertFalse(dialog().isShowing());
        touch(details.findViewById(R.id.tv_confirm));
        touch(dialog().findViewById(R.id.iv_close));
        assertFalse(dialog().isShowing());

        // signed in to Taobao by 确认: the rebate authorization page opens
        AlibcLogin.setNextLogin("tb-8053", "tbuser");
        // With a next login preset, the dialog's confirm signs in and opens the OAuth page with
        // the user's id as its state.
        touch(details.findViewById(R.id.tv_confirm));
        touch(dialog().findViewById(R.id.tv_confirm));
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(auth.getExtras()), String.valueOf(auth.getExtras()).contains("h5/tb/oauth?state=" + user("13800008053").id));
    }

    @Test
    public void aNonMemberIsOfferedMembershipInstead() throws Exception {
        String phone = "13800008052";
        signIn(phone);
        install("com.xunmeng.pinduoduo");
        BHSZeroGoodsDetailsActivity details = pickTowels(phone);
        // A non-member's buy tap creates neither a sangift lock nor a bhsLinks entry on the
        // server.
        tap(details.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(user(phone).list("sangift").isEmpty());
        assertTrue(user(phone).list("bhsLinks").isEmpty());
    }

    @Test
    public void theTopPictureFillsItsBox() throws Exception {
        signIn("13800008054");
        BHSZeroBuyActivity zero = launch(BHSZeroBuyActivity.class);
        ImageView top = zero.findViewById(R.id.iv_top);
        // the first BANNER_SANGIFT banner's picture, once loaded, drawn over the whole 160dp box
        waitUntil(() -> top.getTag() instanceof Request && ((Request) top.getTag()).isComplete());
        // Mapping the drawable's bounds through the image matrix gives the drawn area; if it
        // contains the whole view, the picture covers the box with no gap.
        RectF drawn = new RectF(top.getDrawable().getBounds());
        top.getImageMatrix().mapRect(drawn);
        assertEquals(DensityUtil.dp2px(160), top.getHeight());
        assertTrue(drawn.toString(), drawn.contains(0, 0, top.getWidth(), top.getHeight()));
    }

    @Test
    public void theListFillsThePageUnderItsTitleAndShareDrawsTheCard() throws Exception {
        member("13800008055");
        BHSZeroBuyActivity zero = launch(BHSZeroBuyActivity.class);
        waitUntil(() -> ((RecyclerView) zero.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3);
        View page = zero.findViewById(android.R.id.content);
        View list = zero.findViewById(R.id.refreshLayout);
        // The refresh layout must match the content view in position and size, so the list fills
        // the page.
        assertEquals(Arrays.asList(x(page), y(page), page.getWidth(), page.getHeight()),
                Arrays.asList(x(list), y(list), list.getWidth(), list.getHeight()));

        // the back button and the guide stand in the title, over the top picture
        View title = zero.findViewById(R.id.layout_title);
        View top = zero.findViewById(R.id.iv_top);
        for (int id : new int[] {R.id.btn_left_1, R.id.iv_buy_guide}) {
            View v = zero.findViewById(id);
            assertSame(title, v.getParent());
            // Each title view must lie within the page width and within the top picture's vertical
            // span.
            assertTrue(v.getWidth() > 0 && x(v) >= 0 && x(v) + v.getWidth() <= page.getWidth()
                    && v.getHeight() > 0 && y(v) >= y(top) && y(v) + v.getHeight() <= y(top) + top.getHeight());
        }

        // 分享, then 微信好友: the shared picture is the share card, drawn at its size
        int[] shared = new int[2];
        // The activity's wechatSDK field is replaced by a subclass that records the bitmap's width
        // and height and then shares as before.
        Field sdk = BHSZeroBuyActivity.class.getDeclaredField("wechatSDK");
        sdk.setAccessible(true);
        sdk.set(zero, new WechatSDK(zero, "") {
            @Override
            public void shareImg(int scene, Bitmap bitmap) {
                shared[0] = bitmap.getWidth();
                shared[1] = bitmap.getHeight();
                super.shareImg(scene, bitmap);
            }
        });
        touch(zero.findViewById(R.id.tv_share));
        assertTrue(dialog() instanceof ShareDialog && dialog().isShowing());
        touch(find(dialog().getWindow().getDecorView(), "微信好友"));
        View card = zero.findViewById(R.id.layout_share);
        assertTrue(card.getHeight() > 0);
        // The shared bitmap must match the share card layout in size, so the card is drawn at its
        // own size.
        assertArrayEquals(new int[] {card.getWidth(), card.getHeight()}, shared);
    }

    @Test
    public void signedOutGoesToLoginFirst() throws Exception {
        BHSZeroBuyActivity zero = launch(BHSZeroBuyActivity.class);
        // Without signIn the screen starts the login home screen at once and passes the
        // BSNL_next_page extra.
        Intent next = shadowOf(zero).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginHomeActivity"));
        assertTrue(next.getExtras().containsKey("BSNL_next_page"));
    }
}
