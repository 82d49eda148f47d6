/*
 * Shows four team-list tabs in a ViewPager with a tab strip above it. A Filter action in the title
 * bar opens the filter dialog of the fragment in the current tab. The adapter creates fragments on
 * demand and caches them in list in the order they are created. The filter action reads from that
 * cache, or asks the adapter when a position is not in it. No presenter is used.
 */
package com.cynolor.app.box.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseMVPActivity {

    @BindView(R.id.layout_title)
    View layout_title;

    @BindView(R.id.tab_classification)
    public SmartTabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    MyViewPagerAdapter adapter;

    List<BaseFriendFragment> list = new ArrayList<>();

    /**
     * Type codes passed to BaseFriendFragment.newInstance, one per tab position, in the same order
     * as the titles in initData.
     */
    int[] titleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_my_invite;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.str_my_team);
        setRightText(R.string.filter, v -> {
            //筛选
            try {
                // Filters the fragment of the current tab. A fragment not in the list (restored
                // by the manager) is looked up through the adapter.
                int position = viewPager.getCurrentItem();
                BaseFriendFragment fragment = position < list.size() ? list.get(position)
                        : (BaseFriendFragment) adapter.instantiateItem(viewPager, position);
                fragment.showFilterDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Colors the right-hand title text black.
        tv_right_1.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initData() {
        titleList = new int[]{1, 2, 3, 4};
        String[] title = new String[]{getString(R.string.my_invite), getString(R.string.str_potential_director), getString(R.string.str_all_director), getString(R.string.str_my_team)};
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), title,
                position -> {
                    //加载
                    if (position < list.size()) {
                        return list.get(position);
                    }
                    // Position 0 creates type 1 and position 3 creates type 4; the new fragment is
                    // appended to the cache.
                    BaseFriendFragment fragment = BaseFriendFragment.newInstance(titleList[position]);
                    list.add(fragment);
                    return fragment;
                });
        // With a limit of 3, all four pages stay alive once created, so switching tabs keeps each
        // fragment and its filter state.
        viewPager.setOffscreenPageLimit(titleList.length - 1);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because this screen only hosts the tab fragments.
        return null;
    }

    @Override
    protected void initListener() {

    }
}
