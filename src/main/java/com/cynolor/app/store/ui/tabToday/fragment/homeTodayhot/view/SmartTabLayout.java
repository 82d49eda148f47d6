/*
 * Wraps the library tab strip. setViewPager replaces each tab's click handling with a handler that
 * first consults customTapClick, and keeps a page listener on the attached pager that reapplies
 * bold styling. setSelectBold, that listener and the tap handlers share selectBold and viewPager.
 * Bold styling is applied only while selectBold is set and a pager with an adapter is attached.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * SmartTabLayout that lets the page ask about a tab tap before the pager switches
 * (setCustomTapClick: returning true keeps the current page) and can show the selected tab bold.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public interface ICustomTapClick {
        /**
         * @return true when the tap is handled here and the pager must not switch
         */
        boolean onClick(int position);
    }

    /**
     * Read at tap time, so it may be set before or after setViewPager.
     */
    private ICustomTapClick customTapClick;
    private boolean selectBold;
    private ViewPager viewPager;

    /**
     * A single instance for the whole view, so it can be removed from an old pager before a new
     * pager is attached.
     */
    private final ViewPager.OnPageChangeListener boldListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateBold(position);
        }
    };

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCustomTapClick(ICustomTapClick customTapClick) {
        this.customTapClick = customTapClick;
    }

    public void setSelectBold(boolean selectBold) {
        this.selectBold = selectBold;
        // Applies at once to the current page. Turning the flag off makes updateBold return early,
        // so typefaces that are already set stay as they are.
        if (viewPager != null) {
            updateBold(viewPager.getCurrentItem());
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager keeps that pager's page changes from restyling these
        // tabs. It also keeps a repeated call with the same pager from adding the listener twice.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(boldListener);
        }
        // super runs first so that the tab views exist for getTabAt, and so that the click
        // listeners set below replace the ones already on the tabs.
        super.setViewPager(viewPager);
        this.viewPager = viewPager;
        // With no pager or no adapter the field is still stored, but no page listener or tap
        // handler is installed.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(boldListener);
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customTapClick != null && customTapClick.onClick(position)) {
                        return;
                    }
                    // Uses the field rather than the parameter, so the tap switches whichever
                    // pager is attached when the tap happens.
                    SmartTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
        }
        updateBold(viewPager.getCurrentItem());
    }

    /**
     * Example with three tabs and selected 1: tab 0 normal, tab 1 bold, tab 2 normal. A tab with
     * no TextView is skipped.
     */
    private void updateBold(int selected) {
        if (!selectBold || viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView textView = findText(getTabAt(i));
            if (textView != null) {
                textView.setTypeface(Typeface.defaultFromStyle(i == selected ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    /**
     * Depth-first search: returns the view itself if it is a TextView, otherwise the first
     * TextView found in child order, or null if there is none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findText(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
