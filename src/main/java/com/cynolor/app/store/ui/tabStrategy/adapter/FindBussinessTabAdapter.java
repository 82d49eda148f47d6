/*
 * Supplies the pages and tab titles of a tabbed ViewPager. Pages come either from a fixed fragment
 * list or from an ICustomFragment factory, and titles come either from an id array or from a list
 * of CollegeChannel entries. Which source is used depends on the constructor, since each one fills
 * a different pair of fields and leaves the rest null. getItem, getPageTitle and getCount check
 * the factory first and fall back to the lists. clear and the notifyDataSetChanged overload work
 * on the fragment list, and getItemPosition forces every page to be rebuilt after a data change.
 */
package com.cynolor.app.store.ui.tabStrategy.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

public class FindBussinessTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept so clear can open its own transaction on the same manager the pager uses.
     */
    private FragmentManager mFragmentManager;
    /**
     * Transaction opened by clear; it is null again once clear returns.
     */
    private FragmentTransaction mCurTransaction;
    private List<Fragment> fragments;
    private List<CollegeChannel> divisionList;
    public int[] tabIds;
    public ICustomFragment iCustomFragment;

    /**
     * The only constructor that sets the fragment list, which clear, getFragment and the
     * notifyDataSetChanged overload all read.
     */
    public FindBussinessTabAdapter(FragmentManager fm, List<CollegeChannel> divisionList, List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        this.divisionList = divisionList;
        this.fragments = fragments;
    }

    /**
     * Pages come from the factory and titles from the ids; the channel list stays null.
     */
    public FindBussinessTabAdapter(FragmentManager fm, int[] ids, ICustomFragment iCustomFragment) {
        super(fm);
        mFragmentManager = fm;
        this.tabIds = ids;
        this.iCustomFragment = iCustomFragment;
    }

    public FindBussinessTabAdapter(FragmentManager fm, List<CollegeChannel> divisionList, ICustomFragment iCustomFragment) {
        super(fm);
        mFragmentManager = fm;
        this.divisionList = divisionList;
        this.iCustomFragment = iCustomFragment;
    }

    @Override
    public Fragment getItem(int position) {

        // The factory takes precedence over the fragment list whenever one was given.
        if (iCustomFragment != null) {
            return iCustomFragment.getFragment(position);
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the id printed as text, e.g. tabIds {3, 7} at position 1 gives "7".
        if (iCustomFragment != null && tabIds != null) {
            return tabIds[position] + "";
        }
        return divisionList.get(position).name;
    }

    public CollegeChannel getData(int position) {
        // A missing list or a position past its end yields an empty CollegeChannel instead of
        // throwing.
        if (divisionList != null && divisionList.size() > position) {
            return divisionList.get(position);
        } else {
            return new CollegeChannel();
        }
    }

    @Override
    public int getCount() {
        if (iCustomFragment != null && tabIds != null) {
            return tabIds.length;
        }
        // adapters built from channels and a fragment factory have no fragment list
        if (fragments == null) {
            return divisionList == null ? 0 : divisionList.size();
        }
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Removes the fragments attached to the container and empties the fragment list.
     *
     * @param container
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Tags follow "android:switcher:<container id>:<index>", so container id 100 and index
            // 2 look up "android:switcher:100:2"; indexes run over the fragment list, so the
            // adapter must have been built with one.
            String name = makeFragmentName(container.getId(), i);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (null != fragment) {
                mCurTransaction.remove(fragment);
            }
        }
        fragments.clear();
        // Commits at once even after state was saved, then drops the transaction so the next clear
        // begins a new one.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public void notifyDataSetChanged(SmartTabLayout smartTabLayout, ViewPager viewPager, List<CollegeChannel> divisionList) {
        // Titles are swapped only when the new channel count equals the fragment count, which
        // keeps titles and pages aligned; setViewPager then rebuilds the tab strip from
        // getPageTitle.
        if (null != divisionList && divisionList.size() == fragments.size()) {
            this.divisionList = divisionList;
            smartTabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so after notifyDataSetChanged the pager destroys and
        // recreates all pages instead of keeping cached ones.
        return POSITION_NONE;
    }

    /**
     * Builds the page for a position on demand when no fragment list is supplied.
     */
    public interface ICustomFragment {
        Fragment getFragment(int position);
    }
}
