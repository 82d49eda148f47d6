package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolor.app.AppTest;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Helpers of the home, search and web tests: the intent an opener builds, the next screen a
 * screen asked for, and the home statics that outlive one test. A tall screen, so that lists show
 * their rows without scrolling.
 */
@Config(qualifiers = "w360dp-h1600dp")
abstract class HomeAreaTest extends AppTest {

    /** The home screen and the signed-in profile are static: the next test starts without them. */
    @After
    public void resetHomeStatics() {
        HomeV5Activity.instance = null;
        HomeMyFragment.myInfo = null;
    }

    /** The intent that the opener hands to the system, as it builds it, from a plain context. */
    static Intent opened(Consumer<Context> opener) {
        List<Intent> started = new ArrayList<>();
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started.add(intent);
            }

            @Override
            public void startActivity(Intent intent, Bundle options) {
                started.add(intent);
            }
        };
        opener.accept(context);
        assertEquals("screens opened", 1, started.size());
        return started.get(0);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    static <T extends Activity> T open(Class<T> type, Consumer<Context> opener) throws Exception {
        return start(type, opened(opener)).get();
    }

    /** The screen the activity (or the app) asked for last, without starting it. */
    static Intent next(Activity from) throws Exception {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen opened", intent);
        return intent;
    }

    static String nextScreen(Activity from) throws Exception {
        return next(from).getComponent().getClassName();
    }

    /** The row at the position, scrolled on screen as a user scrolls to it. */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " of " + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    /** The texts of every row of the list, each row's on one line. */
    static List<String> rows(RecyclerView list) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(row(list, i)).replace('\n', ' '));
        }
        return out;
    }

    /** Taps the row of a list at the position, as a user does. */
    static void tapItem(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        settle();
    }
}
