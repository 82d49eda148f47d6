/*
 * Checks what appears over home after it opens: the launch ad, the update dialog, the request to
 * turn on notifications and the full-gift bar. The ad tests run the real start from
 * SplashActivity, signed in, on to home, then advance the main looper past the ad's delay. The
 * update test passes a hand-built Launch to home instead. The full-gift tests seed a paid rebate
 * trade on the server before signing in, and set the animation scale to zero for their duration so
 * the bar's timer is not run out during idling. Popups are found through the Robolectric shadows
 * of dialogs and popup windows.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.dialog.AdDialog;
import com.cynolor.app.base.widget.dialog.OpenNotifyDialog;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.splash.ui.launch.view.SplashActivity;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What pops up over home: the launch ad, the update dialog, the notify ask, the full-gift bar. */
public class HomePopupsTest extends HomeAreaTest {

    private static Launch launchWithAd(String version) {
        // Used only by the update test: the version "99.0.0" is meant to be newer than the app,
        // and the home_pop goods (id 1003) supplies an ad that must not show.
        Launch launch = new Launch();
        launch.version = version;
        launch.update_message = "Faster checkout";
        launch.home_pop = new Goods();
        launch.home_pop.type = 1;
        launch.home_pop.jumpType = 3;
        launch.home_pop.goods_id = "1003";
        launch.home_pop.title = "Kitchen days";
        launch.home_pop.pic = server.url() + "img/pop.png";
        return launch;
    }

    private static HomeV5Activity openHome(Launch launch) throws Exception {
        return open(HomeV5Activity.class, c -> HomeV5Activity.start(c, launch, false, null, null));
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        // Dialogs stay in the shown list after they are dismissed, so the isShowing check skips
        // closed ones; the first match is returned, or null if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The start from the splash, as the app starts signed in; returns the ad over home. */
    private static Dialog startToTheAd() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash must have started home before follow can move on to it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, HomeV5Activity.class);
        // Advancing the main looper 600 ms passes the half-second delay before the ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> shownDialog(AdDialog.class) != null);
        return shownDialog(AdDialog.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void launchAdPopsAfterHalfASecondAndOpensItsGoods() throws Exception {
        signIn("13800001032");
        Dialog ad = startToTheAd();
        View picture = ad.findViewById(R.id.iv_ad);
        int[] at = new int[2];
        picture.getLocationOnScreen(at);
        // With a 360dp-wide screen, the ad's horizontal centre must equal half the screen width in
        // pixels.
        assertEquals(picture.getResources().getDisplayMetrics().widthPixels / 2, at[0] + picture.getWidth() / 2);
        touch(picture);
        assertFalse(ad.isShowing());
        // The ad here comes from the server's launch data, not from launchWithAd, which is why the
        // goods id is 1002.
        Intent goods = next(HomeV5Activity.instance);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1002", goods.getStringExtra("BSNL_goods_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTapBesideTheLaunchAdOrOnItsCloseClosesIt() throws Exception {
        signIn("13800001033");
        Dialog ad = startToTheAd();
        touchOutside(ad);
        assertFalse(ad.isShowing());
        // A second start from the splash builds a new home with a new ad, so the close button is
        // tested on a dialog that is open.
        ad = startToTheAd();
        touch(ad.findViewById(R.id.iv_close));
        assertFalse(ad.isShowing());
    }

    @Test
    public void newerVersionShowsTheUpdateInsteadOfTheAd() throws Exception {
        openHome(launchWithAd("99.0.0"));
        // The same 600 ms as the ad path, so the dialog read afterwards is whatever home chose to
        // show in the ad's place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(update);
        assertTrue(texts(update.getWindow().getDecorView()).contains("Faster checkout"));
        assertNull(shownDialog(AdDialog.class));
    }

    @Test
    public void notificationsOffAreAskedForOncePerDay() throws Exception {
        signIn("13800001030");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are reported as off through the shadow, which is what makes home ask.
        shadowOf(nm).setNotificationsEnabled(false);
        openHome(null);
        Dialog ask = shownDialog(OpenNotifyDialog.class);
        assertNotNull(ask);
        ask.dismiss();

        // A second home opened on the same day must not ask again, so the record of the first
        // request outlives the first activity.
        openHome(null);
        assertNull(shownDialog(OpenNotifyDialog.class));
    }

    @Test
    public void signingInShowsTheFullGiftBarWhichOpensItsLink() throws Exception {
        // Robolectric plays running animations through while it idles, which moves its clock past
        // the bar's five seconds; the home ticker animates, so animations are made instant here.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // The finally block restores a scale of 1 so that later tests in the same process animate
        // normally.
        try {
            barShowsAndOpensItsLink();
        } finally {
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        }
    }

    private static void barShowsAndOpensItsLink() throws Exception {
        HomeV5Activity home = openHome(null);
        // Before anyone signs in, no popup window exists.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // the user's rebate trade reached the full-give amount
        server.state().userByMobile("13800001031", true).list("bhsTrades")
                .add(new HashMap<>(Map.of("title", "Running shoes", "payment", 294, "tradeStatus", "TRADE_PAID")));
        // The trade is seeded before signIn, so the bar appears from signing in while home is
        // already open.
        signIn("13800001031");
        settle();
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(bar);
        assertTrue(bar.isShowing());
        String shown = texts(bar.getContentView());
        // A payment of 294 meets the 99 threshold, so the bar shows the rule and the trade's title
        // with the 10 yuan cashback.
        assertTrue(shown, shown.contains("满99元返10元") && shown.contains("Running shoes 为您赚得10元返现"));
        // Tapping the bar's content both dismisses it and opens the full-give page.
        bar.getContentView().performClick();
        assertFalse(bar.isShowing());
        Intent web = next(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "h5/full-give", web.getStringExtra("BSNL_h5_url"));
    }

    @Test
    public void backInTheAppALaterFullGiftBarShowsItsOwnTrade() throws Exception {
        // Zero scale for the same reason as the test above, and restored in finally.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        try {
            ActivityController<HomeV5Activity> home = start(HomeV5Activity.class, opened(c -> HomeV5Activity.start(c, null, false, null, null)));
            List<Map<String, Object>> trades = server.state().userByMobile("13800001034", true).list("bhsTrades");
            // Only this first trade exists when the user signs in, so the first bar names Running
            // shoes.
            trades.add(new HashMap<>(Map.of("title", "Running shoes", "payment", 294, "tradeStatus", "TRADE_PAID")));
            signIn("13800001034");
            settle();
            assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("Running shoes"));

            // another trade reaches the amount; the user leaves the app and comes back
            trades.add(new HashMap<>(Map.of("title", "Rice cooker", "payment", 199, "tradeStatus", "TRADE_PAID")));
            // UI_HIDDEN tells the application its interface went to the background; the lifecycle
            // calls that follow bring home back to the front.
            RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            home.pause().stop().restart().start().resume();
            settle();
            // The latest popup window must be a new bar naming the trade added while the app was
            // away.
            PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(bar.isShowing());
            String shown = texts(bar.getContentView());
            assertTrue(shown, shown.contains("Rice cooker 为您赚得10元返现"));
        } finally {
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        }
    }
}
