/*
 * A FragmentPagerAdapter that can be built in three ways. It can take a fixed fragment list with
 * Prefecture titles. It can take an int array of tab ids and a fragment factory. It can take a
 * Prefecture list and a factory. Which fields are set decides where fragments, titles and the page
 * count come from.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynolor.app.dynamic.entity.Prefecture;

import java.util.List;

public class DivisionAdapter extends FragmentPagerAdapter {
    private List<Prefecture> divisionList;
    private List<Fragment> fragments;
    public int[] tabIds;

    /**
     * When set, it overrides the fragments list as the source of pages.
     */
    public ICustomFragment iCustomFragment;

    public DivisionAdapter(FragmentManager fm, List<Prefecture> divisionList, List<Fragment> fragments) {
        super(fm);
        this.divisionList = divisionList;
        this.fragments = fragments;
    }

    public DivisionAdapter(FragmentManager fm, int[] tabIds, ICustomFragment iCustomFragment) {
        super(fm);
        this.tabIds = tabIds;
        this.iCustomFragment = iCustomFragment;
    }

    public DivisionAdapter(FragmentManager fm, List<Prefecture> divisionList, ICustomFragment iCustomFragment) {
        super(fm);
        this.divisionList = divisionList;
        this.iCustomFragment = iCustomFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The factory is preferred whenever it exists. Otherwise fragments must be non-null, as in
        // the first constructor.
        if (iCustomFragment != null) return iCustomFragment.getFragment(position);
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With tab ids, the title is the id turned into text. For example, id 7 gives the title
        // "7". Otherwise the title is the Prefecture's division_name.
        if (iCustomFragment != null && tabIds != null) return tabIds[position] + "";
        return divisionList.get(position).division_name;
    }

    @Override
    public int getCount() {
        // The tab-id path needs both the factory and tabIds. The third constructor has no tabIds,
        // so its count comes from divisionList.
        if (iCustomFragment != null && tabIds != null) return tabIds.length;
        return divisionList.size();
    }

    public interface ICustomFragment {
        Fragment getFragment(int position);
    }
}
