/*
 * Tests the rebate goods details screen for JD, Taobao and PDD goods. Each test opens a goods
 * through details with an id and a platform, then checks where the buy or coupon taps lead: the
 * outside page, the app download, the Taobao sign-in and authorization, or login. Every purchase
 * that goes ahead leaves a bhsLinks record on the server for that goods. Other tests cover the
 * anchor's live toggle, a signed-out user and an id the server does not know.
 */
package com.cynolor.app.bhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Open a rebate goods and buy it with its coupon on the shop's app. */
public class BhsGoodsTest extends BhsTest {

    /**
     * A non-empty VIP price marks the goods as loaded, so callers can read the screen straight
     * away. The id and platform extras choose which goods the server returns.
     */
    static BHSGoodsDetailsActivity details(String id, String platform) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BHSGoodsDetailsActivity.class);
        intent.putExtra(BHSGoodsDetailsActivity.ID, id);
        intent.putExtra(BHSGoodsDetailsActivity.PLATFORM, platform);
        BHSGoodsDetailsActivity a = launch(BHSGoodsDetailsActivity.class, intent);
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_vip_price)).getText().length() > 0);
        return a;
    }

    @Test
    public void takeTheCouponAndBuyOnJd() throws Exception {
        signIn("13800008020");
        BHSGoodsDetailsActivity a = details("j1", "JD");
        String shown = texts(a);
        // The whole screen text is passed as the assert message, so a failure shows what was
        // actually displayed.
        assertTrue(shown, shown.contains("JD Bluetooth earphones") && shown.contains("179") && shown.contains("20元优惠券"));
        assertTrue(shown, shown.contains("2024.01.01") && shown.contains("JD Shop 1"));

        // The coupon tap first shows a dialog. Only after the 2000 ms delay is the outside page
        // started.
        tap(a.findViewById(R.id.layout_coupon));
        settle();
        assertTrue(dialog().isShowing());
        later(2000);
        // no JD app: the shop's page opens in the phone's browser
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Because no JD app is installed, the page opens as an ACTION_VIEW whose URL carries the
        // user's id. A bhsLinks record names the goods.
        assertEquals(server.url() + "h5/jd/1?uid=" + user("13800008020").id, view.getDataString());
        assertEquals("j1", user("13800008020").list("bhsLinks").get(0).get("goodsId"));

        // the member offer (no card yet): a finger on it opens the card payment
        touch(a.findViewById(R.id.layout_update_vip));
        assertEquals(MemberPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taobaoAskForItsAppThenSignInThenAuthorization() throws Exception {
        String phone = "13800008021";
        signIn(phone);
        BHSGoodsDetailsActivity a = details("t1", "ALI");
        assertTrue(texts(a).contains("TMALL Wool scarf"));

        // no Taobao app: its download page opens and nothing is asked of the server
        tap(a.findViewById(R.id.tv_buy));
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(user(phone).list("bhsLinks").isEmpty());

        // the app is there but the user isn't signed in to Taobao: the authorization dialog; sign-in cancelled
        install("com.taobao.taobao");
        tap(a.findViewById(R.id.tv_buy));
        tap(dialog().findViewById(R.id.tv_confirm));
        settle();
        assertTrue(user(phone).list("bhsLinks").isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());

        // signed in, but Taobao not yet authorized for rebates: the authorization page opens
        com.alibaba.baichuan.trade.biz.login.AlibcLogin.setNextLogin("tb-8021", "tbuser");
        tap(a.findViewById(R.id.tv_buy));
        tap(dialog().findViewById(R.id.tv_confirm));
        settle();
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getExtras().toString(), auth.getExtras().toString().contains("h5/tb/oauth?state=" + user(phone).id));

        // authorized: the goods goes to Taobao with the commission tip first
        taobaoAuthorizes(phone);
        tap(a.findViewById(R.id.tv_buy));
        settle();
        assertTrue(dialog().isShowing());
        later(2000);
        assertEquals("t1", user(phone).list("bhsLinks").get(0).get("goodsId"));
        assertEquals("未安装手机淘宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anchorPicksTheGoodsForLive() throws Exception {
        String phone = "13800008022";
        signIn(phone);
        // The anchor setting makes tv_live visible. Each tap toggles the goods in bhsLive and
        // switches the button's label.
        user(phone).settings.put("anchor", true);
        BHSGoodsDetailsActivity a = details("t1", "ALI");
        waitUntil(() -> a.findViewById(R.id.tv_live).isShown());
        TextView live = a.findViewById(R.id.tv_live);
        assertEquals(a.getString(R.string.bhs_live_add), live.getText().toString());

        tap(live);
        settle();
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.bhs_live_joined), live.getText().toString());
        assertTrue(user(phone).has("bhsLive", "goodsId", "t1"));

        tap(live);
        settle();
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user(phone).list("bhsLive").isEmpty());
    }

    @Test
    public void signedOutTapsGoToLogin() throws Exception {
        BHSGoodsDetailsActivity a = details("p1", "PDD");
        tap(a.findViewById(R.id.tv_buy));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The login screen may be started from the activity or from the application context, so
        // both are checked.
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(next.toString(), next.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void anUnknownGoodsShowsTheServerMessage() throws Exception {
        // For an unknown id, the server's message appears as a toast. Buy then starts nothing and
        // requests no link.
        signIn("13800008023");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BHSGoodsDetailsActivity.class);
        intent.putExtra(BHSGoodsDetailsActivity.ID, "gone");
        intent.putExtra(BHSGoodsDetailsActivity.PLATFORM, "JD");
        BHSGoodsDetailsActivity a = launch(BHSGoodsDetailsActivity.class, intent);
        waitUntil(() -> "商品不存在：gone".equals(ShadowToast.getTextOfLatestToast()));
        tap(a.findViewById(R.id.tv_buy));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(user("13800008023").list("bhsLinks").isEmpty());
    }
}
