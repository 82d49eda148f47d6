/*
 * Checks the in-app web screens against the test server's h5 pages. It covers the shown title, the
 * loaded address with the platform query added, and the login redirect for an address flagged as
 * needing login. It also covers the calls a page makes through the JavaScript bridge. pageCalls
 * plays the page's side of the bridge: it reports the load as finished, then sends a type and data
 * payload to the object registered under the native bridge name. The last tests check that the
 * signed-in user is given only to pages under the app's h5 address, in both the activity host and
 * the fragment host. They also check that the shop page loads injected scripts.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity2;
import com.cynolor.app.store.ui.common.webView.view.WebViewFragment;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.youzhan.ui.act.view.YouzhanActivity;
import com.cynolor.server.State;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.function.Function;

/** The in-app web page, its sign-in guard and the calls its page makes to the app. */
public class WebPageTest extends HomeAreaTest {

    private static WebViewActivity page(String title, String url, boolean h5Title) throws Exception {
        return open(WebViewActivity.class, c -> ArouterUtils.goToWebView(c, title, url, h5Title, false, "home", true));
    }

    /** The page finishes loading, then calls the app through the bridge as its script does. */
    private static void pageCalls(WebViewActivity page, String type, JSONObject data) throws Exception {
        WebView view = page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        // The finish callback runs before any call is sent, in the order a loaded page's script
        // would call.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        JSONObject call = new JSONObject().put("type", type).put("data", data);
        // The call is JSON encoded twice. The type and data object travels as a string inside the
        // handler message.
        JSONObject message = new JSONObject().put("handlerName", "__BSNLAPPLinkBridge__").put("data", call.toString());
        Object nativeSide = web.getJavascriptInterface("__BridgeNative__");
        // The native object's class is known only at run time. Its send method is therefore looked
        // up by reflection and made accessible before it is invoked.
        Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, message.toString());
        settle();
    }

    @Test
    public void pageShowsItsTitleAndLoadsItsAddressMarkedAsTheApp() throws Exception {
        WebViewActivity notice = page("Notice", server.url() + "h5/notice/1", false);
        assertEquals("Notice", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // The screen must append platform=app_android as the address's first query parameter.
        assertEquals(server.url() + "h5/notice/1?platform=app_android", shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void addressNeedingLoginOpensLoginWhenSignedOut() throws Exception {
        Intent opened = opened(c -> ArouterUtils.goToWebView(c, "Mine", server.url() + "h5/mine?isNeedLogin=true", true, false, "home", true));
        assertEquals(LoginHomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pageClaimsACouponAndOpensGoodsThroughTheBridge() throws Exception {
        String token = signIn("13800001054");
        WebViewActivity sale = page("Sale", server.url() + "h5/sale", true);
        // A multi call with inner type 77 and value c2 must leave a coupon for activity c2 on this
        // user's server record. It must also show the success toast.
        pageCalls(sale, "multi", new JSONObject().put("type", 77).put("type_val", "c2"));
        State.User user = server.state().userByToken(token);
        assertTrue(user.has("coupons", "coupon_activity_id", "c2"));
        assertEquals(sale.getString(R.string.get_succ), ShadowToast.getTextOfLatestToast());

        pageCalls(sale, "goods", new JSONObject().put("goods_id", "1004"));
        Intent goods = next(sale);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1004", goods.getStringExtra("BSNL_goods_id"));

        pageCalls(sale, "setTitle", new JSONObject().put("title", "Weekend sale"));
        assertEquals("Weekend sale", ((TextView) sale.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pageAskingForTheUserSendsASignedOutUserToLogin() throws Exception {
        WebViewActivity sign = page("Sign in", server.url() + "h5/sign", true);
        pageCalls(sign, "getUser", new JSONObject().put("need_login", true));
        assertEquals(LoginHomeActivity.class.getName(), nextScreen(sign));
        assertTrue(sign.isFinishing());
    }

    /** The web view finishes loading the address, whose page then asks the app for the signed-in user; the answer. */
    private static String userGivenTo(WebView view, String address, Function<String, String> bridge) throws Exception {
        // Reports the given address as the finished page, so the bridge judges the request by that
        // address and not by the one the screen opened.
        shadowOf(view).getWebViewClient().onPageFinished(view, address);
        return bridge.apply(new JSONObject().put("type", "getUser").put("data", new JSONObject()).toString());
    }

    @Test
    public void bridgeGivesTheUserOnlyToPagesUnderTheAppsH5Address() throws Exception {
        String token = signIn("13800001055");
        String own = server.url() + "h5/mine", elsewhere = "https://elsewhere.example/page";
        WebViewActivity page = page("Mine", own, true);
        WebView view = page.findViewById(R.id.webview);
        assertTrue(userGivenTo(view, own, page::__BSNLAPPLinkBridge__).contains(token));
        // The screen and the sign-in stay the same, and only the finished address changes. The
        // empty answer therefore comes from the address check alone.
        assertEquals("", userGivenTo(view, elsewhere, page::__BSNLAPPLinkBridge__));

        WebViewActivity2 host = open(WebViewActivity2.class, c -> WebViewActivity2.start(c, "Mine", own, true, "home", false));
        // The fragment host answers through the fragment's own bridge method, so the same address
        // rule is checked there separately.
        WebViewFragment tab = (WebViewFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(userGivenTo(tab.webView, own, tab::__BSNLAPPLinkBridge__).contains(token));
        assertEquals("", userGivenTo(tab.webView, elsewhere, tab::__BSNLAPPLinkBridge__));
    }

    @Test
    public void shopPageInjectsItsScriptsOnTheFirstOpen() throws Exception {
        YouzhanActivity shop = open(YouzhanActivity.class, c -> YouzhanActivity.start(c, server.url() + "h5/shop"));
        // The shop view holds the web view as its first child. That child's last load becoming a
        // javascript: address shows that scripts were injected.
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) shop.findViewById(R.id.yzView)).getChildAt(0));
        waitUntil(() -> web.getLastLoadedUrl().startsWith("javascript:"));
        assertFalse(texts(shop).contains(shop.getString(R.string.empty_error)));
    }
}
