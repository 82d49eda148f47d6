/*
 * Shows two commission lists in swipeable tabs, with one CommissionFragment per page and a
 * title-bar filter that acts on the page currently showing. initData builds the adapter with a
 * page factory that creates fragments on demand and appends them to list. A list index matches its
 * page position when pages are requested in ascending order. The tab strip is tied to the pager
 * after the adapter is set.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.CommissionFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

//现金明细
public class CommissionTabActivity extends BaseMVPActivity {
    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.ty_commission_tab)
    public SmartTabLayout ty_commission_tab;
    @BindView(R.id.vp_commission_list)
    public ViewPager vp_commission_list;
    MyViewPagerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommissionTabActivity.class);
        context.startActivity(intent);
    }

    List fragmentList;
    String[] titleList;

    /**
     * Holds the fragments made by the adapter factory, in creation order. Both the factory and the
     * filter click look up entries by page position.
     */
    List<CommissionFragment> list = new ArrayList<>();

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_commission_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.cash_detail);
        // The filter goes to the page that is showing. A current position with no entry in list
        // (fragments restored by the manager) is looked up through the adapter.
        setRightText(R.string.filter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int position = vp_commission_list.getCurrentItem();
                    CommissionFragment fragment = position < list.size() ? list.get(position)
                            : (CommissionFragment) adapter.instantiateItem(vp_commission_list, position);
                    fragment.showFilterDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void initData() {
        fragmentList = new ArrayList();
        // Titles and the types array below are parallel: title i pairs with types[i], and
        // titleList is what the adapter receives.
        titleList = new String[]{
                getString(R.string.withdrawed),
                getString(R.string.money_goods),
        };
        FragmentManager fm = getSupportFragmentManager();

        int[] types = new int[]{
                1,
                2,
        };

        // Example: the first request for position 0, with list empty, creates newInstance(1, 1)
        // and list grows to size 1. Position 1 then creates newInstance(2, 1). A repeat request
        // returns the stored fragment.
        adapter = new MyViewPagerAdapter(fm, titleList, position -> {
            if (position < list.size()) {
                return list.get(position);
            } else {
                CommissionFragment fragment = CommissionFragment.newInstance(types[position], 1);
                list.add(fragment);
                return fragment;
            }
        });
        // With two titles the limit is 1, so the neighbouring page is kept alive and both
        // fragments stay reachable by the filter.
        vp_commission_list.setOffscreenPageLimit(titleList.length - 1);
        vp_commission_list.setAdapter(adapter);
        // Runs after setAdapter so the tab strip is built from the pager that already has its
        // adapter.
        ty_commission_tab.setViewPager(vp_commission_list);

    }

    @Override
    protected void destory() {
        super.destory();
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
    }
}
