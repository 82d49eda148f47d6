/*
 * Checks the bottom tab bar of HomeV5Activity. Tabs 0 and 1 open to anyone, while tabs 2 and 3
 * send a signed-out user to login and leave tab 1 selected. After signIn, tab 3 shows the user's
 * profile. Clearing the login and resuming home returns it to tab 0. A layout test touches the My
 * tab on a fixed-size screen and compares where the avatar and the name sit.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home screen's four tabs, two of them only for signed-in users. */
public class HomeTabsTest extends HomeAreaTest {

    private static void tap(TabLayout.Tab tab) throws Exception {
        View view = tab.getCustomView();
        // The custom tab view may have no click listener, in which case its parent, the tab view,
        // takes the click.
        if (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling lets page changes and started screens finish before the test reads them.
        settle();
    }

    @Test
    public void loginTabsSnapBackToLoginUntilSignedIn() throws Exception {
        ActivityController<HomeV5Activity> controller = start(HomeV5Activity.class,
                opened(c -> HomeV5Activity.start(c, null, false, null, null)));
        HomeV5Activity home = controller.get();
        TabLayout tabs = home.findViewById(R.id.tab_bottom);
        NoScrollViewPager pager = home.findViewById(R.id.vp_fragment);

        tap(tabs.getTabAt(1));
        // Tab 1 opens while signed out and shows category data from the server.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(home.mFragmentList.get(1).getView()).contains("Fresh food"));

        for (int needsLogin = 2; needsLogin <= 3; needsLogin++) {
            tap(tabs.getTabAt(needsLogin));
            // Each login-only tab snaps the selection back to 1, leaves the pager on 1 and starts
            // the login screen.
            assertEquals(1, tabs.getSelectedTabPosition());
            assertEquals(1, pager.getCurrentItem());
            assertEquals(LoginHomeActivity.class.getName(), nextScreen(home));
        }

        signIn("13800001001");
        tap(tabs.getTabAt(3));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(home.mFragmentList.get(3).getView()).contains("user1001"));
        String code = (String) server.state().userByMobile("13800001001", false).profile.get("invite_code");
        // The invite code is compared in upper case, so the My page is expected to show it
        // upper-cased.
        assertTrue(texts(home.mFragmentList.get(3).getView()).contains(code.toUpperCase()));

        home.clearLogin();
        // The pause and resume make home notice the cleared login, and it then moves to tab 0.
        controller.pause().resume();
        settle();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, pager.getCurrentItem());
    }

    /** A finger on the My tab shows its header with the avatar beside the name. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void myTabShowsTheAvatarBesideTheName() throws Exception {
        signIn("13800001002");
        HomeV5Activity home = open(HomeV5Activity.class, c -> HomeV5Activity.start(c, null, false, null, null));
        // A real touch on the tab view, not performClick, reaches the My page.
        touch(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).view);
        View my = home.mFragmentList.get(3).getView();
        waitUntil(() -> texts(my).contains("user1002"));
        View head = my.findViewById(R.id.iv_head), name = my.findViewById(R.id.tv_name);
        int[] h = new int[2], n = new int[2];
        head.getLocationInWindow(h);
        name.getLocationInWindow(n);
        // The name's vertical middle must fall within the avatar's height, and the avatar's right
        // edge must not pass the name's left edge.
        int middle = n[1] + name.getHeight() / 2;
        assertTrue(h[0] + head.getWidth() <= n[0] && h[1] <= middle && middle <= h[1] + head.getHeight());
    }
}
