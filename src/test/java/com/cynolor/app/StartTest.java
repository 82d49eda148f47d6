/*
 * Walks a first launch end to end under Robolectric. It resolves the launcher intent from the
 * manifest and accepts the privacy dialog on the welcome screen. It then follows to the splash,
 * waits until the splash reports this install's push device id to the server, and follows on to
 * home, selecting each bottom tab. Each screen change goes through follow, which starts the intent
 * the previous activity asked for. settle and waitUntil run the main looper so network replies
 * land before the next step. Printing is gated by PRINT and never changes an assertion.
 */
package com.cynolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cynolor.app.splash.ui.launch.view.SplashActivity;
import com.cynolor.app.splash.ui.welcome.view.WelcomeActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The start as a new user meets it: the launcher screen from the manifest, the privacy dialog,
 * the welcome pages, the splash, then home and its four tabs. With -Dstart.print=true it prints
 * what each screen shows.
 */
public class StartTest extends AppTest {
    /**
     * Boolean.getBoolean reads the system property start.print; any value other than true,
     * ignoring case, leaves printing off.
     */
    private static final boolean PRINT = Boolean.getBoolean("start.print");

    @Test
    public void launchAgreeAndReachHome() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        // Confirms that Robolectric built the Application class named in the manifest.
        assertEquals("com.cynolor.app.SophixStubApplication", RuntimeEnvironment.getApplication().getClass().getName());
        // Granted up front so that no runtime permission request stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher);
        // Relies on the privacy dialog being the last dialog shown while the welcome screen
        // starts.
        Dialog agree = ShadowDialog.getLatestDialog();
        print("Welcome: privacy dialog", agree.getWindow().getDecorView());
        agree.findViewById(R.id.btn_agree).performClick();
        settle();
        assertTrue(!agree.isShowing());
        print("Welcome", welcome.getWindow().getDecorView());

        // This tap leaves the welcome pages and asks for the splash, which follow then starts.
        welcome.findViewById(R.id.iv_ship).performClick();
        settle();
        SplashActivity splash = follow(welcome, SplashActivity.class);
        print("Splash", splash.getWindow().getDecorView());
        // the splash binds this install's push device on the server
        String device = PushServiceFactory.getCloudPushService().getDeviceId();
        // waitUntil polls up to 200 times, about 25 ms apart, until the server's last write to
        // this path carries the same registration_id as the device.
        waitUntil(() -> server.state().lastWrite("api/message/setting/device") != null
                && device.equals(((Map<?, ?>) server.state().lastWrite("api/message/setting/device").get("params")).get("registration_id")));

        // The splash moves on by itself; peek leaves the intent in place for follow to take.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeV5Activity home = follow(splash, HomeV5Activity.class);
        // Home's first tab gets its goods from the server, so this text appears only after that
        // reply has been drawn.
        waitUntil(() -> texts(home).contains("Navel oranges 5kg"));
        printTab(home, 1);
        assertTrue(texts(home).contains("Navel oranges 5kg"));
        // Index 0 is already shown and printed as tab 1; the loop selects indices 1 to 3 and
        // labels them 2 to 4.
        for (int tab = 1; tab < 4; tab++) {
            TabLayout tabs = home.findViewById(R.id.tab_bottom);
            tabs.getTabAt(tab).select();
            settle();
            printTab(home, tab + 1);
        }
    }

    /** The page the bottom tab shows (and the login screen where a tab asks for it), then the tab bar. */
    private static void printTab(HomeV5Activity home, int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Prints only the fragment the user sees, and only once its view exists.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                print("Home, tab " + tab + ": " + fragment.getClass().getSimpleName(), fragment.getView());
            }
        }
        Intent next = shadowOf(home).peekNextStartedActivity();
        if (PRINT && next != null) {
            System.out.println("=== Home, tab " + tab + " opened " + next.getComponent().getShortClassName());
            // Takes the intent off the queue so the next tab's peek sees only what that tab
            // started; this happens only when printing.
            shadowOf(home).getNextStartedActivity();
        }
        print("Home, tab bar", home.findViewById(R.id.tab_bottom));
    }

    private static void print(String title, View root) {
        if (!PRINT) {
            return;
        }
        System.out.println("=== " + title);
        dump(root, "");
    }

    private static void dump(View view, String indent) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons also get their text quoted after the class name.
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
