/*
 * Selects a chosen tab once the TabLayout has tabs, then removes itself from the view tree
 * observer so it acts only once. While there are no tabs it stays registered and tries again on
 * the next layout pass.
 */
package com.cynolor.app.base.util.viewObserver;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.view.ViewTreeObserver;

public class ExpressTablayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public int position;
    public TabLayout tabLayout;

    public ExpressTablayoutListener(Context context, TabLayout tabLayout, int position) {
        this.position = position;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onGlobalLayout() {

        // With no tabs yet, wait for a later layout pass.
        if (tabLayout.getTabCount() == 0) {
            return;
        }
        // An index past the end, e.g. 5 with 3 tabs, falls back to the first tab.
        if (position >= tabLayout.getTabCount()){
            position = 0;
        }
        tabLayout.getTabAt(position).select();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
