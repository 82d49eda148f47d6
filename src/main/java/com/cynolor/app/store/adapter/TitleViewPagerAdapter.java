/*
 * Supplies fragments and tab titles to a ViewPager in one of three setups. The first uses a fixed
 * fragment list titled by TabClassify names, the second a factory titled by integer tab ids, and
 * the third a factory titled by TabClassify names. Each method picks its data source from which
 * fields the chosen constructor left non-null.
 */
package com.cynolor.app.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynolor.app.dynamic.entity.TabClassify;

import java.util.List;

public class TitleViewPagerAdapter extends FragmentPagerAdapter {
    private List<TabClassify> noteTypeList;
    private List<Fragment> fragments;
    public ICustomFragment iCustomFragment;
    public int[] tabIds;

    public TitleViewPagerAdapter(FragmentManager fm, List<TabClassify> noteTypeList, List<Fragment> fragments) {
        super(fm);
        this.noteTypeList = noteTypeList;
        this.fragments = fragments;
    }

    public TitleViewPagerAdapter(FragmentManager fm, int[] tabIds, ICustomFragment iCustomFragment) {
        super(fm);
        this.tabIds = tabIds;
        this.iCustomFragment = iCustomFragment;
    }

    public TitleViewPagerAdapter(FragmentManager fm, List<TabClassify> noteTypeList, ICustomFragment iCustomFragment) {
        super(fm);
        this.noteTypeList = noteTypeList;
        this.iCustomFragment = iCustomFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // When a factory is set it always wins, since the fragments list is null in both factory
        // constructors.
        if(iCustomFragment != null){
            return iCustomFragment.getFragment(position);
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the int-array constructor sets tabIds; the title is the id as text, so tabIds {5,
        // 8} gives titles "5" and "8".
        if(iCustomFragment != null && tabIds != null){
            return tabIds[position] + "";
        }
        return noteTypeList.get(position).type_name;
    }

    @Override
    public int getCount() {
        // The count must follow the same source as the titles, so each position asked of getItem
        // and getPageTitle has an entry.
        if(iCustomFragment != null && tabIds != null){
            return tabIds.length;
        }
        return noteTypeList.size();
    }

    /**
     * Called with positions from 0 to getCount() - 1 whenever the pager needs a fragment for that
     * page.
     */
    public interface ICustomFragment{
        Fragment getFragment(int position);
    }
}
