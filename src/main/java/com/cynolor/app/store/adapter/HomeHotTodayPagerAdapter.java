/*
 * Feeds a ViewPager with one fragment per home category, using two lists that must match by index.
 * fragments gives the pages and their count; categoryList gives the titles.
 */
package com.cynolor.app.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynolor.app.store.entity.resp.homeTodayHot.Category;

import java.util.List;

/**
 * Home category pages: one fragment per category, titled with the category name.
 */
public class HomeHotTodayPagerAdapter extends FragmentPagerAdapter {
    private List<Category> categoryList;
    private List<Fragment> fragments;

    public HomeHotTodayPagerAdapter(FragmentManager fm, List<Category> categoryList, List<Fragment> fragments) {
        super(fm);
        this.categoryList = categoryList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps a fragment once it is created, so this is asked only when no
        // fragment exists for the position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if categoryList is shorter than fragments, since getCount uses fragments only.
        return categoryList.get(position).getName();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
