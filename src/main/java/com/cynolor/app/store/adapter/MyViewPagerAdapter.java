/*
 * Supplies fragments and tab titles to a ViewPager in one of two modes. With an ICustomFragment,
 * fragments come from its callback, and when tabIds is set, the titles and page count come from
 * that array. Otherwise a fixed fragment list and a titles array are used. clear removes the
 * list's fragments from the FragmentManager by the tag FragmentPagerAdapter gives them, then
 * empties the list.
 */
package com.cynolor.app.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the transaction that clear builds. It is reset to null after the commit, so each clear
     * starts a new transaction.
     */
    private FragmentTransaction curTransaction = null;
    private FragmentManager fragmentManager;

    public ICustomFragment iCustomFragment;
    public int[] tabIds;

    public interface ICustomFragment {
        Fragment getFragment(int position);
    }

    public MyViewPagerAdapter(FragmentManager fm, int[] tabIds, ICustomFragment iCustomFragment) {
        super(fm);
        this.fragmentManager = fm;
        this.tabIds = tabIds;
        this.iCustomFragment = iCustomFragment;
    }


    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * This constructor keeps the FragmentManager, which clear() needs.
     */
    public MyViewPagerAdapter(FragmentManager fm, String[] titles, ICustomFragment iCustomFragment) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.iCustomFragment = iCustomFragment;
    }

    public MyViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Whenever the callback is set, it takes priority over the fragments list.
        if (iCustomFragment != null) {
            return iCustomFragment.getFragment(position);
        }
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (iCustomFragment != null && tabIds != null) {
            // Titles are the tab id numbers as text, so tabIds {3, 8} gives the titles "3" and
            // "8".
            return "" + tabIds[position];
        }
        return titles[position];
    }

    @Override
    public int getCount() {
        if (iCustomFragment != null && tabIds != null) {
            return tabIds.length;
        }
        // Without tabIds this needs titles to be set. Its length also bounds the positions getItem
        // is asked for, so it must not exceed the fragments available.
        return titles.length;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void clear(ViewGroup container) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // The loop bound is the size of the fragments list. In the callback constructors that list
        // starts empty, so nothing is removed there.
        for (int i = 0; i < fragments.size(); i++) {
            long itemId = i;
            // Item ids are taken as the page positions, matching FragmentPagerAdapter's default
            // getItemId.
            String tag = makeFragmentName(container.getId(), itemId);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                curTransaction.remove(fragment);
            }
        }
        fragments.clear();
        // Runs the removals synchronously and does not throw if the host's state has already been
        // saved.
        curTransaction.commitNowAllowingStateLoss();
        curTransaction = null;
    }

    // same tag format FragmentPagerAdapter uses for its fragments
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
