package com.cynolor.app.store.ui.tabHome;

import android.content.Context;
import android.content.Intent;

/**
 * The home screen under its earlier name. It is never started itself: instance and
 * start(Context, Class) are HomeV5Activity's, and start(Context, int) opens HomeV5Activity on a tab.
 */
public class HomeActivity extends HomeV5Activity {

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, HomeV5Activity.class);
        intent.putExtra("BSNL_home_tab", tab);
        context.startActivity(intent);
    }
}
