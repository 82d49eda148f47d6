/*
 * Shows an invite screen with four tabbed pages, each a BaseInviteFragment, shown by a
 * SmartTabLayout over a ViewPager. initData builds the tab titles and an adapter whose factory
 * creates fragments on demand and caches them in list. initView wires a filter action in the title
 * bar that forwards to the fragment of the visible page. No presenter is created, so all behaviour
 * lives in the activity and its fragments.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperMyInviteContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.BaseInviteFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请
 */

public class HelperMyInviteActivity extends BaseMVPActivity implements IHelperMyInviteContract.View {
    public static void start(Context context) {
        context.startActivity(new Intent(context, HelperMyInviteActivity.class));
    }

    @BindView(R2.id.layout_title)
    View layout_title;

    @BindView(R2.id.ty_invite)
    public SmartTabLayout tabLayout;
    @BindView(R2.id.vp_invite)
    public ViewPager viewPager;
    MyViewPagerAdapter adapter;
    /**
     * Type codes passed to BaseInviteFragment.newInstance, one per page; each code here equals its
     * page index, so page 2 gets newInstance(2).
     */
    int[] titleList;
    /**
     * Fragments made by the adapter factory, indexed by page position; the filter action reads
     * from here first.
     */
    List<BaseInviteFragment> list = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_my_invite;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_invite);
        setRightText(R.string.filter, v -> {
            try {
                // Acts on the fragment for the visible page. A fragment not in the list (restored
                // by the manager) is looked up through the adapter.
                int position = viewPager.getCurrentItem();
                BaseInviteFragment fragment = position < list.size() ? list.get(position)
                        : (BaseInviteFragment) adapter.instantiateItem(viewPager, position);
                fragment.showFilterDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        tv_right_1.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        titleList = new int[]{0, 1, 2, 3};
        String[] array = new String[4];
        array[0] = getString(R.string.my_invite);
        array[1] = getString(R.string.str_potential_vip);
        array[2] = getString(R.string.str_all_vip);
        array[3] = getString(R.string.str_my_friend);
        // The factory returns the cached fragment when pos is already in list, otherwise builds
        // one and appends it, so a page first requested at pos equal to list.size lands at that
        // same index.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), array, pos -> {
            if (pos < list.size()) {
                return list.get(pos);
            } else {
                BaseInviteFragment fragment = BaseInviteFragment.newInstance(titleList[pos]);
                list.add(fragment);
                return fragment;
            }
        });
        // A limit of three keeps all four pages alive, so each fragment is built once and keeps
        // its state when the user switches tabs.
        viewPager.setOffscreenPageLimit(titleList.length - 1);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

}
