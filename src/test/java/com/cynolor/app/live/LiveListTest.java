package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.live.ui.LiveActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** L1: the live tab lists live, upcoming and ended rounds by category and opens them. */
public class LiveListTest extends LiveTest {

    static void dump(View v, String ind) {
        String extra = v instanceof android.support.v7.widget.RecyclerView ? " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter() + "/" + (((android.support.v7.widget.RecyclerView) v).getAdapter() == null ? -1 : ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void liveTabListsRoundsAndOpensThem() throws Exception {
        signIn("13800007001");
        ArouterUtils.goToLive(host());
        LiveActivity live = opened(LiveActivity.class);
        View page = live.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) pump();
        //dump(page, "");
        assertShows(page, "Fruit tasting live");
        assertShows(page, "Skin care Q&A");

        tapRow(page, "Fruit tasting live");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("701", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));
        assertEquals(3, play.getIntExtra(PlayLiveActivity.EXTRA_LIVE_STATUS, 0));

        tapRow(page, "Skin care Q&A");
        play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("703", play.getStringExtra(PlayLiveActivity.EXTRA_ROUND_ID));
        assertEquals(5, play.getIntExtra(PlayLiveActivity.EXTRA_LIVE_STATUS, 0));

        SmartTabLayout tabs = (SmartTabLayout) live.findViewById(R.id.viewpager).getRootView().findViewById(R.id.tabLayout);
        System.out.println("TABS " + texts(tabs));
    }
}
